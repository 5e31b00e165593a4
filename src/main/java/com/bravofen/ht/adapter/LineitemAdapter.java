/*
 * Binds Line_Item rows into a traveler list. Each row shows a name, or a prompt to add traveler
 * info when the title is blank. It also shows a single-room indicator chosen by the sign of
 * getSingleroom, and either the phone number with a phone button or an age-category label. setData
 * replaces the list and triggers a redraw. getCount and getItem tolerate a null list and
 * out-of-range positions, while getView reads the list directly. Inflated views keep a ViewHolder
 * in their tag, so child lookups run once per row view.
 */
package com.bravofen.ht.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bravofen.ht.api.PhotoLoader;
import com.bravofen.ht.bean.Line_Item;
import com.bravofen.ht.ui.R;

import java.util.List;

public class LineitemAdapter extends BaseAdapter {
    /* 定义上下文 */
    private Context context = null;
    private List<Line_Item> list = null;
    /* 定义布局填充器 */
    private LayoutInflater inflater = null;
    public PhotoLoader imageLoader;

    public List<Line_Item> getData() {
        return list;
    }

    public void setData(List<Line_Item> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public LineitemAdapter(Context context) {
        super();
        this.context = context;
        // The inflater is fetched once here and reused for every row.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = new PhotoLoader(context.getApplicationContext());
    }

    @Override
    public int getCount() {
        // A null list and an empty list both report 0 rows.
        return list == null ? 0 : (list.size() > 0 ? list.size() : 0);
    }

    @Override
    public Object getItem(int position) {
        // Returns null instead of throwing when the list is null or empty, or when position is
        // outside 0 to size-1.
        return list == null ? null : (list.size() > 0 ? (position >= 0 && position < list.size() ? list.get(position) : null) : null);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Only a fresh inflate looks up the child views; recycled views reuse the holder stored in
        // their tag.
        if (view == null) {
            view = inflater.inflate(R.layout.item2, null);
            viewHolder = new ViewHolder();

            viewHolder.lineDetails_usernamecr_et = (TextView) view.findViewById(R.id.lineDetails_usernamecr_et);
            viewHolder.order_tel = (ImageButton) view.findViewById(R.id.order_tel);
            viewHolder.lineDetails_crshengfenhao_et = (TextView) view.findViewById(R.id.lineDetails_crshengfenhao_et);
            viewHolder.order_danfangcha_tubiao = (ImageButton) view.findViewById(R.id.order_danfangcha_tubiao);
            viewHolder.order_danfangcha = (ImageButton) view.findViewById(R.id.order_danfangcha);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();

        }
        // A null or empty title marks a placeholder row: it shows the add-traveler prompt and
        // hides both single-room icons and the phone button.
        if (list.get(position).getTitle() == null || "".equals(list.get(position).getTitle())) {
            viewHolder.lineDetails_usernamecr_et.setText("请点击添加游客信息");
            viewHolder.order_danfangcha_tubiao.setVisibility(View.GONE);
            viewHolder.order_danfangcha.setVisibility(View.GONE);
            viewHolder.order_tel.setVisibility(View.GONE);

        } else {
            viewHolder.lineDetails_usernamecr_et.setText(list.get(position).getTitle());
            // A positive single-room value shows the "yes" drawable and zero shows the "no"
            // drawable; a negative value hides both icons.
            if (list.get(position).getSingleroom() > 0) {
                viewHolder.order_danfangcha_tubiao.setVisibility(View.VISIBLE);
                viewHolder.order_danfangcha.setVisibility(View.VISIBLE);
                viewHolder.order_danfangcha.setBackgroundResource(R.drawable.order_singroom_yes);
            } else if (list.get(position).getSingleroom() == 0) {
                viewHolder.order_danfangcha_tubiao.setVisibility(View.VISIBLE);
                viewHolder.order_danfangcha.setVisibility(View.VISIBLE);
                viewHolder.order_danfangcha.setBackgroundResource(R.drawable.order_singroom_no);
            } else {
                viewHolder.order_danfangcha_tubiao.setVisibility(View.GONE);
                viewHolder.order_danfangcha.setVisibility(View.GONE);
            }
        }
        // This check runs after the title branch and sets the phone button and second text on its
        // own, so a row with a mobile shows the phone button even when its title is blank.
        if (list.get(position).getMobile() == null || "".equals(list.get(position).getMobile())) {
            viewHolder.order_tel.setVisibility(View.GONE);
            // Without a mobile, the second text shows an age label: category 0 is adult, 1 is
            // child and 2 is infant; other values set no text.
            if (list.get(position).getCategory() == 0) {
                viewHolder.lineDetails_crshengfenhao_et.setText("(成人)");
            } else if (list.get(position).getCategory() == 1) {
                viewHolder.lineDetails_crshengfenhao_et.setText("(儿童)");
            } else if (list.get(position).getCategory() == 2) {
                viewHolder.lineDetails_crshengfenhao_et.setText("(婴儿)");
            }
        } else {
            viewHolder.order_tel.setVisibility(View.VISIBLE);
            viewHolder.lineDetails_crshengfenhao_et.setText(list.get(position).getMobile());
        }

        return view;
    }

    static class ViewHolder {
        TextView lineDetails_usernamecr_et, lineDetails_crshengfenhao_et;
        ImageButton order_danfangcha, order_danfangcha_tubiao, order_tel;
    }

}
