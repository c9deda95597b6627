package com.brarotra.topple.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A title picture over two rows of numbered level buttons. Buttons the judger does not enable are
 * disabled; the target one is shown in bold red.
 */
public class TitleGrid extends LinearLayout
{
	public interface EnableJudger
	{
		boolean needEnable(int number);

		boolean isTarget(int number);
	}

	private static final int ROWS = 2;

	public TitleGrid(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public TitleGrid(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
	}

	/**
	 * Rebuilds the grid, so calling it again refreshes which levels are enabled.
	 */
	public void setInfo(int titleId, int count, final OnSelectedListener listener, EnableJudger judger)
	{
		removeAllViews();

		ImageView title = new ImageView(getContext());
		title.setImageResource(titleId);
		addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

		int columns = (count + ROWS - 1) / ROWS;
		LinearLayout row = null;
		for (int i = 0; i < count; i++)
		{
			if (i % columns == 0)
			{
				row = new LinearLayout(getContext());
				addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
			}

			final int number = i;
			Button button = new Button(getContext());
			button.setText("" + (i + 1));
			button.setEnabled(judger.needEnable(i));
			if (judger.isTarget(i))
			{
				button.setTextColor(Color.RED);
				button.setTypeface(Typeface.DEFAULT_BOLD);
			}
			button.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					listener.onSelected(number);
				}
			});
			row.addView(button, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
	}
}
