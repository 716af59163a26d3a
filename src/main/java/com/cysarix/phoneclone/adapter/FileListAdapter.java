/*
 * Lists FileBean rows from item_file showing name, date and size, and keeps selection in each
 * bean's isCheck field. setDatas replaces the adapter's private copy of the list. allSelect,
 * cancalAllSelect and row taps change flags and then redraw all rows. getSelectList returns the
 * checked beans in order. Only a row tap calls the optional FileSelectCallBack.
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

public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.FileListViewHolder> {

    private List<FileBean> mDatas = new ArrayList<>();
    private FileSelectCallBack fileSelectCallBack;

    public FileListAdapter() {

    }

    /**
     * Clearing first makes this a replace, not an append. Null input makes addAll throw.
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
        // Returns a new list that is empty, not null, when nothing is selected. For example, rows
        // [X, Y checked] give [Y].
        List<FileBean> selectList = new ArrayList<>();
        for (FileBean mDataBean : mDatas) {
            if (mDataBean.isCheck){
                selectList.add(mDataBean);
            }
        }
        return selectList;
    }

    public void setFileSelectCallBack(FileSelectCallBack fileSelectCallBack) {
        // A null callback is allowed, because the tap handler checks for it.
        this.fileSelectCallBack = fileSelectCallBack;
    }

    @Override
    public FileListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching, so RecyclerView adds the row and the parent's layout params
        // apply.
        return new FileListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file,parent,false));
    }

    @Override
    public void onBindViewHolder(FileListViewHolder holder, int position) {
        holder.bindData(mDatas.get(position),position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    class FileListViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_name;
        private ImageView iv_check;
        private TextView tv_date;
        private View view;

        public FileListViewHolder(View view) {
            super(view);
            this.view = view;
            tv_name = view.findViewById(R.id.tv_name);
            tv_date = view.findViewById(R.id.tv_date);
            iv_check = view.findViewById(R.id.iv_check);
        }

        public void bindData(FileBean file, int position) {

            tv_name.setText(file.name);
            // The second line reads as the formatted date, " - ", then the size text from
            // DataCleanManager.getFormatSize.
            tv_date.setText(Utils.getDateToString(file.date) + " - "+ DataCleanManager.getFormatSize(file.size));

            //图片选中状态改变
            if (file.isCheck) {
                iv_check.setImageResource(R.drawable.checked);
            } else {
                iv_check.setImageResource(R.drawable.oval);
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips the flag of the bean at the position captured by this bind's listener.
                    mDatas.get(position).isCheck = !mDatas.get(position).isCheck;
                    // Redraws every row so each check image follows its flag.
                    notifyDataSetChanged();
                    if (fileSelectCallBack != null){
                        // Called after the flag has changed, so the receiver sees the new
                        // selection state.
                        fileSelectCallBack.onHasSelectChange();
                    }
                }
            });

        }
    }
}
