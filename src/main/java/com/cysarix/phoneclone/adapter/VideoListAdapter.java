/*
 * Shows a grid of Video items, with Glide drawing each thumbnail from the item's path, and keeps
 * selection in each item's isCheck field. setDatas replaces the adapter's private copy of the
 * list. allSelect, cancalAllSelect and thumbnail taps change flags and redraw all cells.
 * getSelectList collects the checked videos in order. Only a thumbnail tap reports through the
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
import com.cysarix.phoneclone.bean.Video;
import com.cysarix.phoneclone.callback.FileSelectCallBack;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoListViewHolder> {

    private List<Video> mDatas = new ArrayList<>();
    private FileSelectCallBack fileSelectCallBack;

    public VideoListAdapter() {

    }

    /**
     * Replaces the items. An empty list clears the grid, and null makes addAll throw.
     */
    public void setDatas(List<Video> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    //全选
    public void allSelect(){
        for (Video fb : mDatas) {
            fb.isCheck = true;
        }
        notifyDataSetChanged();
    }

    //取消全选
    public void cancalAllSelect(){
        for (Video fb : mDatas) {
            fb.isCheck = false;
        }
        notifyDataSetChanged();
    }

    //获取选择过的数据
    public List<Video> getSelectList(){
        // Returns a new list in display order, which is empty when nothing is selected.
        List<Video> selectList = new ArrayList<>();
        for (Video mDataBean : mDatas) {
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
    public VideoListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates item_video without attaching it, leaving placement to RecyclerView.
        return new VideoListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video,parent,false));
    }

    @Override
    public void onBindViewHolder(VideoListViewHolder holder, int position) {
        holder.bindData(mDatas.get(position),position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    class VideoListViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_image;
        private ImageView iv_check;


        public VideoListViewHolder(View view) {
            super(view);
            iv_image = view.findViewById(R.id.iv_image);
            iv_check = view.findViewById(R.id.iv_check);
        }

        public void bindData(Video video, int position) {

            // Glide shows the holder_color placeholder until the frame from path loads. Binding to
            // iv_image lets a reused cell drop its earlier request.
            Glide.with(iv_image).load(video.path).placeholder(R.color.holder_color).into(iv_image);

            //图片选中状态改变
            if (video.isCheck) {
                iv_check.setImageResource(R.drawable.checked);
            } else {
                iv_check.setImageResource(R.drawable.detail_little_off);
            }

            // Only taps on the thumbnail toggle selection, because the listener is not on the
            // whole cell.
            iv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips the flag of the video at the position captured by this bind's
                    // listener.
                    mDatas.get(position).isCheck = !mDatas.get(position).isCheck;
                    notifyDataSetChanged();
                    if (fileSelectCallBack != null){
                        // Called after the flip, so the receiver reads the updated selection.
                        fileSelectCallBack.onHasSelectChange();
                    }
                }
            });

        }
    }
}
