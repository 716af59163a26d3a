/*
 * Shows a grid of Image items whose thumbnails Glide loads from each item's path, and keeps
 * selection in each item's isCheck field. setDatas replaces the adapter's private copy of the
 * list. allSelect, cancalAllSelect and taps on a thumbnail change flags and redraw everything.
 * getSelectList gathers the checked items in order. Only a thumbnail tap reports through the
 * optional FileSelectCallBack.
 */
package com.cysarix.phoneclone.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.bean.Image;
import com.cysarix.phoneclone.callback.FileSelectCallBack;

import java.util.ArrayList;
import java.util.List;

public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ImageListViewHolder> {

    private List<Image> mDatas = new ArrayList<>();
    private FileSelectCallBack fileSelectCallBack;

    public ImageListAdapter() {

    }

    /**
     * Replaces the items. An empty list empties the grid, and a null list makes addAll throw.
     */
    public void setDatas(List<Image> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    //全选
    public void allSelect(){
        for (Image fb : mDatas) {
            fb.isCheck = true;
        }
        notifyDataSetChanged();
    }

    //取消全选
    public void cancalAllSelect(){
        for (Image fb : mDatas) {
            fb.isCheck = false;
        }
        notifyDataSetChanged();
    }

    //获取选择过的数据
    public List<Image> getSelectList(){
        // Returns a new list, which is empty when nothing is checked, keeping display order.
        List<Image> selectList = new ArrayList<>();
        for (Image mDataBean : mDatas) {
            if (mDataBean.isCheck){
                selectList.add(mDataBean);
            }
        }
        return selectList;
    }

    public void setFileSelectCallBack(FileSelectCallBack fileSelectCallBack) {
        this.fileSelectCallBack = fileSelectCallBack;
    }

    @Override
    public ImageListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses item_image without attaching it, leaving placement to RecyclerView.
        return new ImageListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image,parent,false));
    }

    @Override
    public void onBindViewHolder(ImageListViewHolder holder, int position) {
        holder.bindData(mDatas.get(position),position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    class ImageListViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_image;
        private ImageView iv_check;


        public ImageListViewHolder(View view) {
            super(view);
            iv_image = view.findViewById(R.id.iv_image);
            iv_check = view.findViewById(R.id.iv_check);
        }

        public void bindData(Image image, int position) {

            // Shows the holder_color placeholder until the image at path loads. Glide tied to
            // iv_image also drops an earlier load when the holder is reused.
            Glide.with(iv_image).load(image.path).placeholder(R.color.holder_color).into(iv_image);

            //图片选中状态改变
            if (image.isCheck) {
                iv_check.setImageResource(R.drawable.checked);
            } else {
                iv_check.setImageResource(R.drawable.detail_little_off);
            }

            // Only the thumbnail toggles selection, because the listener is not on the whole item
            // view.
            iv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles the item at the position captured by this bind's listener.
                    mDatas.get(position).isCheck = !mDatas.get(position).isCheck;
                    notifyDataSetChanged();
                    if (fileSelectCallBack != null){
                        // Runs after the flag flip, so the receiver sees the current selection.
                        fileSelectCallBack.onHasSelectChange();
                    }
                }
            });

        }
    }
}
