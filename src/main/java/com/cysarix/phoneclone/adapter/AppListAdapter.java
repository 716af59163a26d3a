/*
 * Shows AppBean rows (icon, name, check mark) in a RecyclerView and keeps each row's selection in
 * the bean's own check flag. setDatas copies the caller's beans into the adapter's private list,
 * so the adapter and caller share the beans but not the list. A row tap, allSelect or
 * cancalAllSelect flips flags and redraws every row. getSelectList then reads the flags back. Only
 * a row tap calls the FileSelectCallBack, and only when one has been set.
 */
package com.cysarix.phoneclone.adapter;

import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cysarix.phoneclone.MyApplication;
import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.bean.AppBean;
import com.cysarix.phoneclone.callback.FileSelectCallBack;

import java.util.ArrayList;
import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppListViewHolder> {

    private List<AppBean> mDatas = new ArrayList<>();
    private PackageManager packageManager;
    private FileSelectCallBack fileSelectCallBack;

    public AppListAdapter() {
        packageManager = MyApplication.getContext().getPackageManager();
    }

    /**
     * Clearing before addAll replaces the rows instead of appending. An empty list leaves the view
     * empty, and a null list makes addAll throw.
     */
    public void setDatas(List<AppBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    //全选
    public void allSelect(){
        for (AppBean fb : mDatas) {
            fb.setCheck(true);
        }
        notifyDataSetChanged();
    }

    //取消全选
    public void cancalAllSelect(){
        for (AppBean fb : mDatas) {
            fb.setCheck(false);
        }
        notifyDataSetChanged();
    }

    //获取选择过的数据
    public List<AppBean> getSelectList(){
        // Returns a new list in display order that is empty, not null, when nothing is checked.
        // For example, rows [A checked, B, C checked] give [A, C].
        List<AppBean> selectList = new ArrayList<>();
        for (AppBean mDataBean : mDatas) {
            if (mDataBean.isCheck()){
                selectList.add(mDataBean);
            }
        }
        return selectList;
    }

    //已经被选择发生了改变
    public void setFileSelectCallBack(FileSelectCallBack fileSelectCallBack) {
        // Null is allowed here, because the tap handler checks for it before calling.
        this.fileSelectCallBack = fileSelectCallBack;
    }

    @Override
    public AppListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView add the row itself while the parent's
        // layout params still size it.
        return new AppListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app,parent,false));
    }

    @Override
    public void onBindViewHolder(AppListViewHolder holder, int position) {
        holder.bindData(mDatas.get(position),position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    class AppListViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_image;
        private TextView tv_name;
        private ImageView iv_check;

        private View itemView;

        public AppListViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            iv_image = itemView.findViewById(R.id.iv_image);
            iv_check = itemView.findViewById(R.id.iv_check);
            tv_name = itemView.findViewById(R.id.tv_name);
        }

        public void bindData(AppBean app, int position) {

            // Reads the bean through mDatas by position. This is the same object as the app
            // argument that onBindViewHolder passes in.
            iv_image.setImageDrawable(mDatas.get(position).getIcon());
            tv_name.setText(mDatas.get(position).getName());

            //图片选中状态改变
            if (app.isCheck()) {
                // Held views are reused for other rows, so both branches set an image and no stale
                // check mark from a previous bean stays.
                iv_check.setImageResource(R.drawable.checked);
            } else {
                iv_check.setImageResource(R.drawable.app_oval);
            }

            // Every bind replaces the listener, so its captured position is the one from this
            // row's latest bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With position 2 unchecked, a tap sets mDatas[2] to checked, and a second tap
                    // clears it again.
                    mDatas.get(position).setCheck(!mDatas.get(position).isCheck());
                    // Redraws all rows so the check image follows the new flag.
                    notifyDataSetChanged();

                    if (fileSelectCallBack != null){
                        // The flag is already flipped at this point, so a getSelectList call made
                        // from the callback sees the new selection.
                        fileSelectCallBack.onHasSelectChange();
                    }
                }
            });

        }
    }
}
