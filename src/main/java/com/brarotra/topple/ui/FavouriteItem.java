/*
 * Shows a grid of levels as labeled buttons over a chosen background and reports the tapped
 * position to a caller's listener. Cell size and spacing come from the display width in the
 * constructor. setInfo then supplies the background, the levels, the listener and the button
 * background, and the inner adapter builds or reuses one button per level.
 */
package com.brarotra.topple.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.brarotra.papastacker.serializable.LevelScript;
import com.quarebex.wpushxp.R;

public class FavouriteItem extends LinearLayout
{
	private GridView gridView;
	private int cellWidth;
	private int cellHeight;
	
	public FavouriteItem(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initiate();
	}
	
	public FavouriteItem(Context context)
	{
		super(context);
		initiate();
	}

	private void initiate()
	{
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.favourite_item, this);
		
		gridView = (GridView) findViewById(R.id.grid);
		cellWidth = (int)(PapaUIUtility.getDisplayWidth() * 0.33f);
		cellHeight = (int)(cellWidth * 0.4f);
		
		// With a display 1000 pixels wide, the cells are 330 by 132; the leftover 340 pixels give
		// a horizontal spacing of 85, and the vertical spacing is 42.
		int spacing = (PapaUIUtility.getDisplayWidth() - cellWidth * 2) / 4;
		gridView.setHorizontalSpacing(spacing);
		gridView.setVerticalSpacing(spacing / 2);
		
		gridView.setColumnWidth(cellWidth);
	}
	
	public void setInfo(int id, LevelScript[] levels, final OnSelectedListener listener, final int resid)
	{
		setBackgroundResource(id);
		// With null levels no adapter is set, so any adapter from an earlier call stays in place.
		if (levels != null)
		{
			gridView.setAdapter(new ImageAdapter(getContext(), levels, new View.OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					// One shared click listener serves all buttons, so the position is looked up
					// from the clicked view rather than stored per button.
					int position = gridView.getPositionForView(v);
					if (listener != null)
						listener.onSelected(position);
				}
			}, resid));
		}
	}
	
	private class ImageAdapter extends BaseAdapter
	{
		private Context context;
		private LevelScript[] levels;
		private OnClickListener listener;
		private int resid;
		
		public ImageAdapter(Context context, LevelScript[] levels, OnClickListener listener, int resid)
		{
			this.context = context;
			this.levels = levels;
			this.listener = listener;
			this.resid = resid;
		}
		
		@Override
		public int getCount()
		{
			return levels == null ? 0 : levels.length;
		}

		@Override
		public Object getItem(int position)
		{
			return levels == null ? null : levels[position];
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			Button item = (Button)convertView;
			// Background, size and click listener are set only on new buttons; a recycled button
			// keeps them and only its text is refreshed.
			if (convertView == null)
			{
				item = new Button(context);
				item.setBackgroundResource(resid);
				AbsListView.LayoutParams lp = new AbsListView.LayoutParams(cellWidth, cellHeight);
				item.setGravity(Gravity.CENTER);
				item.setLayoutParams(lp);
				item.setOnClickListener(listener);
			}
			
			String name = levels[position].getName();
			// An unnamed level shows its 1-based position, so the first cell reads 1.
			if (name == null || name.equals(""))
				name = "" + (position + 1);
			
			item.setText(name);
			item.setTextColor(Color.BLACK);
			return item;
		}
	}
}
