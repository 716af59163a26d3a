/*
 * Lists MobileBean rows with name and phone number, and keeps selection in each bean's check flag
 * through setCheck and isCheck. setDatas replaces the adapter's private copy of the list.
 * allSelect, cancalAllSelect and row taps change flags and then redraw every row. getSelectList
 * returns the checked beans in display order. A row tap alone calls the FileSelectCallBack, if one
 * is set.
 */
package com.cysarix.phoneclone.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.bean.MobileBean;
import com.cysarix.phoneclone.callback.FileSelectCallBack;

import java.util.ArrayList;
import java.util.List;

public class MobileListAdapter extends RecyclerView.Adapter<MobileListAdapter.MobileListViewHolder> {

    private List<MobileBean> mDatas = new ArrayList<>();
    private FileSelectCallBack fileSelectCallBack;

    public MobileListAdapter() {

    }

    /**
     * Clearing before addAll makes this a replace. A null list makes addAll throw.
     */
    public void setDatas(List<MobileBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    //全选
    public void allSelect(){
        for (MobileBean fb : mDatas) {
            fb.setCheck(true);
        }
        notifyDataSetChanged();
    }

    //取消全选
    public void cancalAllSelect(){
        for (MobileBean fb : mDatas) {
            fb.setCheck(false);
        }
        notifyDataSetChanged();
    }

    //获取选择过的数据
    public List<MobileBean> getSelectList(){
        // Produces a new list that is empty, not null, when nothing is checked. For example, [Ann
        // checked, Bob] gives [Ann].
        List<MobileBean> selectList = new ArrayList<>();
        for (MobileBean mDataBean : mDatas) {
            if (mDataBean.isCheck()){
                selectList.add(mDataBean);
            }
        }
        return selectList;
    }

    public void setFileSelectCallBack(FileSelectCallBack fileSelectCallBack) {
        // Null is accepted, because the tap handler checks for it.
        this.fileSelectCallBack = fileSelectCallBack;
    }

    @Override
    public MobileListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates item_mobile unattached, so RecyclerView adds it with the parent's layout
        // params.
        return new MobileListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mobile,parent,false));
    }

    @Override
    public void onBindViewHolder(MobileListViewHolder holder, int position) {
        holder.bindData(mDatas.get(position),position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    class MobileListViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_name;
        private ImageView iv_check;
        private TextView tv_date;
        private View view;

        public MobileListViewHolder(View view) {
            super(view);
            this.view = view;
            tv_name = view.findViewById(R.id.tv_name);
            tv_date = view.findViewById(R.id.tv_date);
            iv_check = view.findViewById(R.id.iv_check);
        }

        public void bindData(MobileBean mobile, int position) {

            tv_name.setText(mobile.getName());
            // The tv_date view holds the phone number here, not a date.
            tv_date.setText(mobile.getTelPhone());


            //图片选中状态改变
            if (mobile.isCheck()) {
                iv_check.setImageResource(R.drawable.checked);
            } else {
                iv_check.setImageResource(R.drawable.oval);
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles the bean at the position captured when this listener was bound. Each
                    // bind replaces the listener.
                    mDatas.get(position).setCheck(!mDatas.get(position).isCheck());
                    // A full redraw keeps every check image in step with its flag.
                    notifyDataSetChanged();
                    if (fileSelectCallBack != null){
                        // The flag is already changed here, so a getSelectList call from the
                        // callback sees it.
                        fileSelectCallBack.onHasSelectChange();
                    }
                }
            });

        }
    }
}
