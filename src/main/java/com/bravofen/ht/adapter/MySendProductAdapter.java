/*
 * Binds SendProduct items to list rows that show a photo, title, departure, destination and price,
 * and adds section indexing and title-prefix filtering. Rows read from list, while list3 holds the
 * data last given to the constructor or setData, and copyUserList is the snapshot that the filter
 * searches. The overridden notifyDataSetChanged refreshes that snapshot from list3 only when the
 * change did not come from the filter and no filter is active. getSections must run before
 * getPositionForSection or getSectionForPosition, because it builds the maps they read.
 */
package com.bravofen.ht.adapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bravofen.ht.api.PhotoLoader;
import com.bravofen.ht.bean.SendProduct;
import com.bravofen.ht.ui.R;
import com.bravofen.ht.util.Myappliaction;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

public class MySendProductAdapter extends MyImContactBaseAdapter<SendProduct> implements SectionIndexer {
	private Context context;
	private PhotoLoader imageLoader;
	private List<SendProduct> list;
	private EMConversation conversation;
	/**
	 * A separate list, so the filter's source survives when publishResults clears and refills
	 * list.
	 */
	private List<SendProduct> copyUserList;  
	private MyFilter myFilter;  
	/**
	 * Set only while publishResults calls notifyDataSetChanged, so that call leaves copyUserList
	 * alone.
	 */
	private boolean notiyfyByFilter;  
	private EMMessage lastMessage;
	/**
	 * True while a non-empty filter prefix is applied; it stops notifyDataSetChanged from
	 * overwriting the unfiltered snapshot with the filtered rows.
	 */
	private boolean filtered;
	private List<SendProduct> list3;
	private Myappliaction app;
	
	public MySendProductAdapter(Context context,List<SendProduct> userList) {
		super(context, userList);
		this.list = userList;
		// list and list3 point to the same List object, so the clear and addAll in publishResults
		// change both.
		this.list3 = userList;
		this.context = context;
		imageLoader = new PhotoLoader(context
				.getApplicationContext());
		this.copyUserList = new ArrayList<SendProduct>();  
        this.copyUserList.addAll(userList);  
        
	}
	
	
	public void setData(List<SendProduct> list2) {
        list = list2;
        list3 = list2;
        // Clearing the flag lets the notifyDataSetChanged that follows copy the new list into
        // copyUserList.
        filtered = false;
        notifyDataSetChanged();
    }
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.send_product_item, null);
			mViewHolder = new ViewHolder();
			mViewHolder.iv_product = (ImageView) convertView.findViewById(R.id.iv_product);
			mViewHolder.tv_product_name = (TextView) convertView.findViewById(R.id.tv_product_name);
			mViewHolder.tv_product_departure = (TextView) convertView.findViewById(R.id.tv_product_departure);
			mViewHolder.tv_product_destination = (TextView) convertView.findViewById(R.id.tv_product_destination);
			mViewHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			mViewHolder.re_product = (RelativeLayout) convertView.findViewById(R.id.re_product);
			
			convertView.setTag(mViewHolder);
		} else {  
			// A recycled row already carries its holder as its tag, so no findViewById calls are
			// repeated.
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		final SendProduct sProduct = list.get(position);
		
		// The photo path is appended to a fixed host prefix, and a default drawable is passed
		// along with it.
		String url = "http://img.travel-images.example/"  + sProduct.getPhoto();
		imageLoader.DisplayImage(url, mViewHolder.iv_product,
				R.drawable.touxiang);
		mViewHolder.tv_product_name.setText(sProduct.getTitle());
		mViewHolder.tv_product_departure.setText(sProduct.getDeparture());
		// The leading slash makes destination read as a continuation of the departure text.
		mViewHolder.tv_product_destination.setText("/"+sProduct.getDestination());
		mViewHolder.tv_price.setText(sProduct.getPrice());
		
		return convertView;
	}

	
	class ViewHolder {
		ImageView iv_product;
		TextView tv_product_name;
		RelativeLayout re_product;
	    TextView tv_product_departure;
		TextView tv_product_destination;
		TextView tv_price;
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		// SparseIntArray.get returns 0 for a missing key, so an unknown section maps to position
		// 0. The map is null until getSections has run.
		return positionOfSection.get(sectionIndex);
	}

	@Override
	public int getSectionForPosition(int position) {
		return sectionOfPosition.get(position);
	}
	private SparseIntArray positionOfSection;
	private SparseIntArray sectionOfPosition;
	private List<String> listSearch;
	@Override
	public Object[] getSections() {
		// Rebuilds both maps on every call. Position 0 is always the search header section and its
		// item is never read. For titles at positions 1 to 3 of "A..", "A..", "B..", the labels
		// are header, A, B; positionOfSection is {0:0, 1:1, 2:3} and sectionOfPosition is {0:0,
		// 1:1, 2:1, 3:2}.
		positionOfSection = new SparseIntArray();
		sectionOfPosition = new SparseIntArray();
		int count = getCount();
		listSearch = new ArrayList<String>();
		listSearch.add(context.getString(R.string.search_header));
		positionOfSection.put(0, 0);
		sectionOfPosition.put(0, 0);
		for (int i = 1; i < count; i++) {
			

			// A title that is empty makes substring throw here.
			String letter = ((SendProduct) getItem(i)).getTitle().substring(0, 1);
			
			int section = listSearch.size() - 1;
			// A new section starts only when the first character differs from the previous label,
			// so equal letters must sit next to each other to share a section.
			if (listSearch.get(section) != null && !listSearch.get(section).equals(letter)) {
				listSearch.add(letter);
				section++;
				positionOfSection.put(section, i);
			}
			sectionOfPosition.put(i, section);
		}
		return listSearch.toArray(new String[listSearch.size()]);
	}
	public Filter getFilter() {
        if (myFilter == null) {  
            // Created once around the copyUserList object itself; notifyDataSetChanged refills
            // that same object, so the filter always sees the latest snapshot.
            myFilter = new MyFilter(copyUserList);  
        }  
        return myFilter;
	}
	@Override  
    public void notifyDataSetChanged() {  
        super.notifyDataSetChanged();  
        if (!notiyfyByFilter && !filtered) {  
            // Copies from list3 rather than from list, which publishResults may have narrowed to
            // filtered rows.
            copyUserList.clear();  
            copyUserList.addAll(list3);  
        }  
    }
	protected class MyFilter extends Filter {  
		  
        List<SendProduct> mOriginalList = null;  
  
        public MyFilter(List<SendProduct> myList) {  
            this.mOriginalList = myList;  
        } 
        
        @Override  
        protected synchronized FilterResults performFiltering(CharSequence prefix) {  
        	 FilterResults results = new FilterResults();  
             if (mOriginalList == null) {  
                 mOriginalList = new ArrayList<SendProduct>(); 
             }  
             if (prefix == null || prefix.length() == 0) {  
            	 // An empty prefix returns the snapshot object itself, restoring every row.
            	 results.values = copyUserList;  
                 results.count = copyUserList.size();  
             } else {  
                 String prefixString = prefix.toString();  
                 final int count = mOriginalList.size();  
                 final ArrayList<SendProduct> newValues = new ArrayList<SendProduct>();  
                 for (int i = 0; i < count; i++) {  
                	 SendProduct user = mOriginalList.get(i);  
                     String username = user.getTitle();  
                       
                     // First match against the whole ,non-splitted value  
                     if (username.startsWith(prefixString)) {  
                         newValues.add(user);  
                     } else {  
                         final String[] words = username.split(" ");  
                         final int wordCount = words.length;  
  
                         for (int k = 0; k < wordCount; k++) {  
                             if (words[k].startsWith(prefixString)) {  
                                 newValues.add(user);  
                                 break;  
                             }  
                         }  
                     }  
                 }  
                 results.values = newValues;  
                 results.count = newValues.size();  
             }  
            return results;  
        }  
  
        @Override  
        protected synchronized void publishResults(CharSequence constraint,  
                FilterResults results) {  
            // Set before notifying, so the overridden notifyDataSetChanged knows whether the
            // snapshot must be kept.
            filtered = constraint != null && constraint.length() > 0;  
            list.clear();  
            list.addAll((List<SendProduct>) results.values);  
            if (results.count > 0) {  
                notiyfyByFilter = true;  
                notifyDataSetChanged();  
                notiyfyByFilter = false;  
            } else {  
                // With no matches the adapter is invalidated, which does not go through the
                // overridden notifyDataSetChanged.
                notifyDataSetInvalidated();  
            }  
        }  
          
    }  
}
