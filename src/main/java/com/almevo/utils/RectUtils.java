/*
 * Point-in-polygon tests on integer android.graphics.Point vertices. The vertex list is treated as
 * a closed ring, with modulo indexing joining the last vertex back to the first. One method
 * decides strict containment by ray casting, the other whether the point lies on an edge. An empty
 * list yields false from both.
 */
package com.almevo.utils;

import android.graphics.Point;

import java.util.List;

public class RectUtils {

    /**
     * 判断点是否在多边形内
     *
     * 射线法:从目标点向右引一条水平射线,统计该射线与多边形的边界相交的次数（跳过水平边）。
     * 如果交点数目为奇数,则该点为内部点;如果交点数目为偶数，则该点为多边形外部点。
     *
     * @param point   检测点
     * @param polygon 多边形的顶点
     * @return 点是否在多边形内
     */
    public static boolean isPolygonContainsPoint(List<Point> polygon, Point point) {
        boolean ret = false;
        int j = 0;
        for (int i = 0; i < polygon.size(); i++) {
            // The assignment inside the condition sets j to the edge's second vertex for the rest
            // of the iteration. Horizontal edges are skipped because the ray never crosses them at
            // a single point.
            if (polygon.get(i).y == polygon.get((j = (i + 1) % polygon.size())).y) {
                continue;
            }
            if (point.y < Math.min(polygon.get(i).y, polygon.get(j).y)) {
                continue;
            }
            // The half-open range [min, max) makes a ray through a shared vertex count once rather
            // than once for each adjacent edge.
            if (point.y >= Math.max(polygon.get(i).y, polygon.get(j).y)) {
                continue;
            }
            // Gives the x where the edge crosses the point's row. For the square
            // (0,0),(10,0),(10,10),(0,10) and point (5,5), the right edge gives 10 > 5 and
            // toggles, the left edge gives 0, so the result is true.
            double x = (double) (point.y - polygon.get(i).y) * (double) (polygon.get(j).x - polygon.get(i).x) / (double) (polygon.get(j).y - polygon.get(i).y) + polygon.get(i).x;
            if (x > point.x) {
                ret = !ret;
            }
        }
        return ret;
    }

    /**
     * 点在多边形的边界上
     * 可用解析几何的方法来判定（通用的方法）
     *
     * @param polygon 多边形的顶点
     * @param point   检测点
     * @return 点是否在多边形的边界上
     */
    public static boolean isPointInPolygonBoundary(List<Point> polygon, Point point) {
        int j = 0;
        for (int i = 0; i < polygon.size(); i++) {
            j = (i + 1) % polygon.size();
            if (point.y < Math.min(polygon.get(i).y, polygon.get(j).y) || point.y > Math.max(polygon.get(i).y, polygon.get(j).y)) {
                continue;
            }
            if (polygon.get(i).y == polygon.get(j).y) {
                double min = Math.min(polygon.get(i).x, polygon.get(j).x);
                double max = Math.max(polygon.get(i).x, polygon.get(j).x);
                if (point.x >= min && point.x <= max) {
                    return true;
                }
                continue;
            }
            double temp = (double) (point.y - polygon.get(i).y) * (double) (polygon.get(j).x - polygon.get(i).x)
                    / (double) (polygon.get(j).y - polygon.get(i).y) + polygon.get(i).x;
            // Exact equality can match because point.x is an int. For edge (0,0)-(4,8), point
            // (2,4) gives 4*4/8+0 = 2, a hit, while (3,4) misses.
            if (temp == point.x) {
                return true;
            }
        }
        return false;
    }

}
