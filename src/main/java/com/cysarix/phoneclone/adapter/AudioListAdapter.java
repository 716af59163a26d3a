/*
 * Lists audio FileBean rows showing name, date and size, and keeps selection in each bean's public
 * isCheck field. setDatas copies the beans into a private list. allSelect, cancalAllSelect and a
 * row tap change the flags and redraw every row. getSelectList collects the checked beans in
 * display order. A row tap alone reports the change through the optional FileSelectCallBack.
 */
package com.cysarix.phoneclone.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.bean.FileBean;
import com.cysarix.phoneclone.callback.FileSelectCallBack;
import com.cysarix.phoneclone.util.DataCleanManager;
import com.cysarix.phoneclone.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class AudioListAdapter extends RecyclerView.Adapter<AudioListAdapter.AudioListViewHolder> {

    private List<FileBean> mDatas = new ArrayList<>();
    private FileSelectCallBack fileSelectCallBack;

    public AudioListAdapter() {

    }

    /**
     * Replaces the current rows. An empty list clears the view, and a null list makes addAll
     * throw.
     */
    public void setDatas(List<FileBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    //全选
    public void allSelect(){
        for (FileBean fb : mDatas) {
            fb.isCheck = true;
        }
        notifyDataSetChanged();
    }

    //取消全选
    public void cancalAllSelect(){
        for (FileBean fb : mDatas) {
            fb.isCheck = false;
        }
        notifyDataSetChanged();
    }

    //获取选择过的数据
    public List<FileBean> getSelectList(){
        // Builds a fresh list, which is empty when no flag is set, so callers may change it
        // without touching the adapter.
        List<FileBean> selectList = new ArrayList<>();
        for (FileBean mDataBean : mDatas) {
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
    public AudioListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row comes from item_audio and is not attached, so RecyclerView can place it itself.
        return new AudioListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio,parent,false));
    }

    @Override
    public void onBindViewHolder(AudioListViewHolder holder, int position) {
        holder.bindData(mDatas.get(position),position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    class AudioListViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_name;
        private ImageView iv_check;
        private TextView tv_date;
        private View view;

        public AudioListViewHolder(View view) {
            super(view);
            this.view = view;
            tv_name = view.findViewById(R.id.tv_name);
            tv_date = view.findViewById(R.id.tv_date);
            iv_check = view.findViewById(R.id.iv_check);
        }

        public void bindData(FileBean audio, int position) {

            tv_name.setText(audio.name);
            // Joins the text from Utils.getDateToString and DataCleanManager.getFormatSize with "
            // - ", giving date, then size, in one line.
            tv_date.setText(Utils.getDateToString(audio.date) + " - "+ DataCleanManager.getFormatSize(audio.size));

            //图片选中状态改变
            if (audio.isCheck) {
                iv_check.setImageResource(R.drawable.checked);
            } else {
                iv_check.setImageResource(R.drawable.oval);
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles the bean at the position captured when this listener was set. The
                    // listener is replaced on each bind.
                    mDatas.get(position).isCheck = !mDatas.get(position).isCheck;
                    // A full redraw rebinds every row, so the check images match the flags.
                    notifyDataSetChanged();
                    if (fileSelectCallBack != null){
                        // Fires after the toggle, so a receiver reading getSelectList sees the
                        // updated selection.
                        fileSelectCallBack.onHasSelectChange();
                    }
                }
            });

        }
    }
}
