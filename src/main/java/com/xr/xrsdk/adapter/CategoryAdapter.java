/*
 * Shows ChapterVO items through EasyAdapter, with CategoryHolder as each row's holder, and marks
 * the row at currentSelected as the selected chapter.
 */
package com.xr.xrsdk.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.xr.xrsdk.vo.ChapterVO;

public class CategoryAdapter extends EasyAdapter<ChapterVO> {
	private int currentSelected=0;

	public CategoryAdapter() {
	}

	@Override
	public IViewHolder<ChapterVO> onCreateViewHolder(int viewType) {
		return new CategoryHolder();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView= super.getView(position, convertView, parent) ;   
		CategoryHolder holder=(CategoryHolder) convertView.getTag();
	      if(position==this.currentSelected){
	    	  holder.setSelectedChapter();
	      }
		return convertView;
		
		
	}
	
	/**
	 * Stores the new index and redraws every row so the mark moves; the index starts at 0.
	 */
	public void setChapter(int currentSelectedPosition){
		this.currentSelected= currentSelectedPosition;
		notifyDataSetChanged();
	}

}
