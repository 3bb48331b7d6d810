/*
 * A frame layout that shows picked photos in a grid and lets the user add, remove, reorder and
 * view them. In edit mode a trailing add tile opens the photo picker through PhotoController. The
 * picker's result comes back through onActivityResult, where each path is compressed and passed to
 * addData, which caps the list at mMaxCount. Long-press drag through the ItemTouchHelper reorders
 * the adapter's list in place, and getPathList reads the photo paths back in their current grid
 * order. Preview mode has no add tile, no delete buttons and no dragging.
 */
package com.dorrevan.myapplication.ui.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorrevan.myapplication.R;
import com.dorrevan.myapplication.constant.Constant;
import com.dorrevan.myapplication.ui.common.PhotoActivity;
import com.dorsatia.guanjia.utils.PhotoController;
import com.almevo.utils.JRAdapter;
import com.almevo.utils.JRMoreAdapter;
import com.almevo.widget.JFrameLayout;
import com.almevo.widget.JRecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class AddPhotoView extends JFrameLayout {
    private static final int MODE_EDIT = 1;
    private static final int MODE_PREVIEW = 2;

    /**
     * Upper limit on photos, from the maxCount attribute (default 9). The constructor rejects zero
     * or negative values.
     */
    private int mMaxCount;
    /**
     * Span count for the grid, from the span attribute (default 4).
     */
    private int mSpec;
    private int mMode;

    private String mHintText;
    /**
     * Request code the picker is opened with and that onActivityResult matches against.
     */
    private int defaultResult = Constant.Results.PHOTO_RESULT;

    private final MyMoreAdapter mAdapter;
    private final JRecyclerView mRecyclerView;

    public AddPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AddPhotoView);

        mMaxCount = array.getInt(R.styleable.AddPhotoView_maxCount, 9);
        mSpec = array.getInt(R.styleable.AddPhotoView_span, 4);
        mMode = array.getInt(R.styleable.AddPhotoView_mode, MODE_EDIT);

        // A non-positive limit would leave no room for any photo, so it fails fast here.
        if (mMaxCount <= 0) {
            throw new IllegalStateException("mMaxCount 不能小于或等于0");
        }

        mHintText = array.getString(R.styleable.AddPhotoView_hint);

        if (TextUtils.isEmpty(mHintText)) {
            mHintText = "添加图片";
        }

        // Masking keeps the request code within the low 16 bits. For example, an id of 0x7F0A0123
        // gives 0x0123.
        if (getId() != View.NO_ID) {
            defaultResult = getId() & 0xFFFF;
        }

        array.recycle();

        inflate(context, R.layout.view_add_photo, this);
        mRecyclerView = findViewById(R.id.recycler_view);

        mRecyclerView.setLayoutManager(new GridLayoutManager(context, mSpec));
        mAdapter = new MyMoreAdapter();

        // The add tile is added before the adapter is attached, so the grid's first layout already
        // shows it in edit mode.
        checkFooterItem();

        // helper is a field initializer, so it has already run by this point in the constructor
        // body and is not null.
        if (mMode == MODE_EDIT) {
            helper.attachToRecyclerView(mRecyclerView);
        }

        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Each path goes through the single-item addData, so the add tile stays last and the limit
     * holds per item.
     */
    public void addData(Collection<String> urls) {
        for (String url : urls) {
            addData(url);
        }
    }

    public void addData(String url) {
        // Inserts before the add tile so it stays last; with no tile (preview mode, a full grid)
        // it appends.
        int last = mAdapter.getData().size() - 1;
        mAdapter.addData(last >= 0 && mAdapter.getData().get(last).getItemType() == ItemEntity.ADD ? last : last + 1, new ItemEntity(url));

        // With 8 photos plus the add tile and a limit of 9, adding one gives 10 items. Index 9 is
        // then the add tile, and it is dropped, leaving a full grid with no tile. In preview mode
        // the item at index mMaxCount is the one just appended, so it is discarded.
        if (mAdapter.getData().size() > mMaxCount) {
            mAdapter.removeAt(mMaxCount);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other views or other requests use different request codes and are ignored
        // here, as are cancelled picks.
        if (requestCode == defaultResult && resultCode == Activity.RESULT_OK && data != null) {
            List<String> mPathResult = PhotoController.INSTANCE.obtainPathResult(data);
            PhotoController.INSTANCE.compress(getContext(), mPathResult, file -> {
                addData(file.getAbsolutePath());
            });
        }
    }

    ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Movement flags are looked up from the item at the holder's position.
            ItemEntity itemEntity = mAdapter.getData().get(viewHolder.getLayoutPosition());

            int dragFlags;

            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                dragFlags = ItemTouchHelper.DOWN | ItemTouchHelper.UP | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                dragFlags = ItemTouchHelper.DOWN | ItemTouchHelper.UP;
            } else {
                dragFlags = 0;
            }

            // The add tile gets no drag flags, and no item gets swipe flags, so onSwiped never has
            // work to do.
            return makeMovementFlags(itemEntity.getItemType() == ItemEntity.ADD ? 0 : dragFlags, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();

            // Refusing to move onto the add tile keeps it in the last slot, which addData relies
            // on.
            ItemEntity itemEntity = mAdapter.getData().get(toPosition);

            if (itemEntity.getItemType() == ItemEntity.ADD) {
                return false;
            }

            // Adjacent swaps shift the in-between items by one, which matches what notifyItemMoved
            // tells the grid. Moving 0 to 2 in [A,B,C] swaps (0,1) then (1,2), giving [B,C,A].
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(mAdapter.getData(), i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(mAdapter.getData(), i, i - 1);
                }
            }

            mAdapter.notifyItemMoved(fromPosition, toPosition);

            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // A drag has started. The tile is scaled up to 1.1 and the device vibrates for 70 ms
            // as feedback.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(viewHolder.itemView, "scaleX", 1.0f, 1.1f).setDuration(100);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(viewHolder.itemView, "scaleY", 1.0f, 1.1f).setDuration(100);

                AnimatorSet animSet = new AnimatorSet();
                animSet.playTogether(scaleX, scaleY);
                animSet.start();

                Vibrator vib = (Vibrator) getContext().getSystemService(Service.VIBRATOR_SERVICE);
                vib.vibrate(70);
            }

            super.onSelectedChanged(viewHolder, actionState);
        }

        // Runs when the drag ends and scales the tile back from 1.1 to 1.0.
        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);

            ObjectAnimator scaleX = ObjectAnimator.ofFloat(viewHolder.itemView, "scaleX", 1.1f, 1.0f).setDuration(100);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(viewHolder.itemView, "scaleY", 1.1f, 1.0f).setDuration(100);

            AnimatorSet animSet = new AnimatorSet();
            animSet.playTogether(scaleX, scaleY);
            animSet.start();
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }
    });

    /**
     * Only photo items are collected, so the add tile never appears in the result. The order
     * follows any drag reordering.
     */
    public List<String> getPathList() {
        List<String> pathList = new ArrayList<>();

        for (ItemEntity itemEntity : mAdapter.getData()) {

            if (itemEntity.getItemType() == ItemEntity.BODY) {
                pathList.add(itemEntity.url);
            }
        }

        return pathList;
    }

    /**
     * The early return prevents a second add tile. The tile is appended only in edit mode, so
     * after a delete from a full grid it comes back at the end.
     */
    private void checkFooterItem() {
        for (ItemEntity itemEntity : mAdapter.getData()) {
            if (itemEntity.getItemType() == ItemEntity.ADD) {
                return;
            }
        }

        if (mMode == MODE_EDIT) {
            mAdapter.addData(new ItemEntity(ItemEntity.ADD));
        }
    }

    private class MyMoreAdapter extends JRMoreAdapter<ItemEntity> {
        public MyMoreAdapter() {
            addItemType(ItemEntity.BODY, R.layout.adapter_add_photo);
            addItemType(ItemEntity.ADD, R.layout.view_add_photo_footer);
        }

        @Override
        protected void convert(JRAdapter.ViewHolder holder, ItemEntity itemEntity) {
            switch (itemEntity.getItemType()) {
                case ItemEntity.BODY:
                    holder.setImageUrl(R.id.img, itemEntity.url);
                    // Delete buttons are shown only in edit mode.
                    holder.setVisible(R.id.delete, mMode == MODE_EDIT);

                    holder.getView(R.id.delete).setOnClickListener(v -> {
                        // The holder's current position is read at click time, so deleting still
                        // hits the right item after drags or earlier deletes.
                        removeAt(holder.getLayoutPosition());
                        checkFooterItem();
                    });

                    holder.itemView.setOnClickListener(v -> PhotoActivity.start(mActivity, itemEntity.url));
                    break;
                case ItemEntity.ADD:
                    holder.setText(com.utils.R.id.text, mHintText);
                    holder.itemView.setOnClickListener(v -> {
                        // The picker is asked for the slots left, counting the add tile itself as
                        // one item. With a limit of 9 and 3 photos plus the tile, it requests 9 -
                        // 4 + 1 = 6.
                        PhotoController.INSTANCE.openPhoto(mActivity, mMaxCount - getItemCount() + 1, true, defaultResult);
                    });
                    break;
            }
        }
    }

    /**
     * A grid entry that is either a photo (BODY, with a url) or the add tile (ADD, whose url stays
     * null).
     */
    static class ItemEntity implements MultiItemEntity {
        private static final int BODY = 1;
        private static final int ADD = 2;

        String url;

        private int itemType;

        public ItemEntity(String url) {
            this.url = url;
            this.itemType = BODY;
        }

        public ItemEntity(int type) {
            this.itemType = type;
        }

        @Override
        public int getItemType() {
            return itemType;
        }
    }
}
