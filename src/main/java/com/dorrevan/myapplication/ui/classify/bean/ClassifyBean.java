/*
 * Holds one category node and its child nodes, and flattens the node into an Android Parcel so it
 * can be passed between components. writeToParcel and the Parcel constructor must handle the
 * fields in exactly the same order. Children are written as a typed list and rebuilt through
 * CREATOR, so nested nodes round-trip recursively. isSelect is never written, so a rebuilt node
 * always starts unselected.
 */
package com.dorrevan.myapplication.ui.classify.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 分类
 */
public class ClassifyBean implements Parcelable {
	
	
	/**
	 * 是否被选中
	 */
	private boolean isSelect;
	public boolean isSelect() {
		return isSelect;
	}
	
	public void setSelect(boolean select) {
		isSelect = select;
	}
	
	/**
	 * 分类id
	 */
	private String classifyId;
	public String getClassifyId() {
		return classifyId;
	}
	public void setClassifyId(String classifyId) {
		this.classifyId = classifyId;
	}
	
	/**
	 * 父分类编号
	 */
	private int classifyPid;
	public int getClassifyPid() {
		return classifyPid;
	}
	public void setClassifyPid(int classifyPid) {
		this.classifyPid = classifyPid;
	}
	
	/**
	 * 分类所属层级
	 */
	private int classifyLevel;
	public int getClassifyLevel() {
		return classifyLevel;
	}
	public void setClassifyLevel(int classifyLevel) {
		this.classifyLevel = classifyLevel;
	}
	
	/**
	 * 分类路径
	 */
	private String classifyPath;
	public String getClassifyPath() {
		return classifyPath;
	}
	public void setClassifyPath(String classifyPath) {
		this.classifyPath = classifyPath;
	}
	
	/**
	 * 分类名称
	 */
	private String classifyName;
	public String getClassifyName() {
		return classifyName;
	}
	public void setClassifyName(String classifyName) {
		this.classifyName = classifyName;
	}
	
	/**
	 * 分类图
	 */
	private String classifyImage;
	public String getClassifyImage() {
		return classifyImage;
	}
	public void setClassifyImage(String classifyImage) {
		this.classifyImage = classifyImage;
	}
	
	/**
	 * 排序方式
	 */
	private int sort;
	public int getSort() {
		return sort;
	}
	public void setSort(int sort) {
		this.sort = sort;
	}
	
	/**
	 * 是否删除
	 */
	private int ifDelete;
	public int getIfDelete() {
		return ifDelete;
	}
	public void setIfDelete(int ifDelete) {
		this.ifDelete = ifDelete;
	}
	
	/**
	 * 状态
	 */
	private int status;
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	
	/**
	 * 创建时间
	 */
	private String createTime;
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	
	/**
	 * 修改时间
	 */
	private String updateTime;
	public String getUpdateTime() {
		return updateTime;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	
	/**
	 * Child categories of the same type. A null list is written as a null marker by writeTypedList
	 * and comes back as null, not as an empty list.
	 */
	private List<ClassifyBean> children;
	public List<ClassifyBean> getChildren() {
		return children;
	}
	public void setChildren(List<ClassifyBean> children) {
		this.children = children;
	}
	
	/**
	 * The write order here is a contract with the Parcel constructor. Adding, removing or
	 * reordering a field in only one of the two misaligns every later read.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.classifyId);
		dest.writeInt(this.classifyPid);
		dest.writeInt(this.classifyLevel);
		dest.writeString(this.classifyPath);
		dest.writeString(this.classifyName);
		dest.writeString(this.classifyImage);
		dest.writeInt(this.sort);
		dest.writeInt(this.ifDelete);
		dest.writeInt(this.status);
		dest.writeString(this.createTime);
		dest.writeString(this.updateTime);
		// Each child is written through its own writeToParcel, so a deep tree is written
		// recursively, depth first.
		dest.writeTypedList(this.children);
	}
	
	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written into the parcel.
		return 0;
	}
	
	/**
	 * Leaves every field at its default: null strings, 0 ints, false for isSelect and a null
	 * children list.
	 */
	public ClassifyBean() {
	
	}
	
	/**
	 * Reads the values in the same order writeToParcel wrote them, e.g. classifyId first, then
	 * classifyPid and classifyLevel as ints.
	 */
	protected ClassifyBean(Parcel in) {
		this.classifyId = in.readString();
		this.classifyPid = in.readInt();
		this.classifyLevel = in.readInt();
		this.classifyPath = in.readString();
		this.classifyName = in.readString();
		this.classifyImage = in.readString();
		this.sort = in.readInt();
		this.ifDelete = in.readInt();
		this.status = in.readInt();
		this.createTime = in.readString();
		this.updateTime = in.readString();
		// Rebuilds each child with CREATOR, which calls this constructor again for each nested
		// node.
		this.children = in.createTypedArrayList(ClassifyBean.CREATOR);
	}
	
	/**
	 * Android uses this to rebuild nodes from a parcel. newArray only allocates an array of nulls.
	 */
	public static final Creator<ClassifyBean> CREATOR = new Creator<ClassifyBean>() {
		@Override
		public ClassifyBean createFromParcel(Parcel source) {
			return new ClassifyBean(source);
		}
		
		@Override
		public ClassifyBean[] newArray(int size) {
			return new ClassifyBean[size];
		}
	};
}
