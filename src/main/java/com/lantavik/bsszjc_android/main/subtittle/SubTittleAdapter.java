/*
 * Shows a list of SubTittleBean names in a RecyclerView, tinting selected items blue and the rest
 * white. The adapter itself is the click listener of every row's title: binding stores the
 * position in the title's tag, and a click reads it back and forwards the view and position to the
 * OnItemClickListener set through setListener. onCreateViewHolder and onBindViewHolder delegate to
 * createItemHolder and bindItem.
 */
package com.lantavik.bsszjc_android.main.subtittle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.bean.SubTittleBean;

import java.util.List;

public class SubTittleAdapter extends RecyclerView.Adapter implements View.OnClickListener{
    /**
     * Held by reference, not copied; after changing it, callers must notify the adapter so that
     * getItemCount and binding agree.
     */
    private List<SubTittleBean> items;
    private Context context;
    private OnItemClickListener listener;

    public SubTittleAdapter(Context context, List<SubTittleBean> items) {
        this.context = context;
        this.items = items;
    }

    public SubTittleViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_subtittle, parent, false);
        return new SubTittleViewHolder(view);
    }

    public void bindItem(SubTittleViewHolder holder, int position) {
        if (items.size() > 0) {
            SubTittleBean item = items.get(position);
            holder.title.setText(item.getName());
            // Both branches set a color because holders are reused; without the else, a recycled
            // title would keep the blue of an earlier selected item.
            if (item.isSelect()) {
                holder.title.setTextColor(context.getResources().getColor(R.color.recite_word_blue));
            } else {
                holder.title.setTextColor(context.getResources().getColor(R.color.white));
            }
            // The position is read back in onClick
            holder.title.setTag(position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View view) {
        if (items.size() > 0) {
            // The tag holds the Integer stored by bindItem, so the cast unboxes the position from
            // that row's last binding.
            listener.onItemClick(view, (int) view.getTag());
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class SubTittleViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        private SubTittleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_subTittleItem);
            title.setOnClickListener(SubTittleAdapter.this);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((SubTittleViewHolder) viewHolder, i);
    }
}
