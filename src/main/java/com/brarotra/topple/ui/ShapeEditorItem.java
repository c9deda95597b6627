/*
 * Lets the user step through brick shapes with arrow buttons, keeping the current choice as an
 * index that Utilities maps to shapes and to image resources. Each step updates the picture and
 * then calls brickChanged. For a circle, brickChanged first copies the width unit into the height
 * item and then leaves the rest to the base class.
 */
package com.brarotra.topple.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.brarotra.papastacker.serializable.LevelScript;
import com.brarotra.topple.game.Utilities;
import com.quarebex.wpushxp.R;

public class ShapeEditorItem extends BrickEditorItem {

	private int imageSize;
	private ImageView imageView;
	private int shapeIndex = 0;
	
	public ShapeEditorItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initiate();
	}
	
	public ShapeEditorItem(Context context) {
		super(context);
		initiate();
	}
	
	public void setShape(LevelScript.Shape shape) {
		shapeIndex = Utilities.getIndexFromShape(shape);
		setImageView();
	}
	
	public LevelScript.Shape getShape() {
		return Utilities.getShapeFromIndex(shapeIndex);
	}
	
	@Override
	protected void setCenterViewSize(int width, int height) {
		// The center area becomes a square as wide as the given width, and the image size is 60%
		// of that, e.g. 120 px inside a 200 px square.
		imageSize = (int)(0.6f * width);
		PapaUIUtility.setSize(centerView, width, width);
	}
	
	private void initiate() {
		leftButton.setBackgroundResource(R.drawable.leftarrowbutton);
		rightButton.setBackgroundResource(R.drawable.rightarrowbutton);
		
		imageView = new ImageView(getContext());
		setImageView();
		fillCenterView(imageView);
		PapaUIUtility.setSize(imageView, imageSize, imageSize);
	}
	
	private void setImageView() {
		imageView.setImageResource(Utilities.shapeIndexToResourceId(shapeIndex));
	}
	
	@Override
	protected void onLeftButtonClick(View v) {
		shapeIndex = Utilities.getShapeIndex(shapeIndex, -1);
		setImageView();
		brickChanged();
	}
	
	@Override
	protected void onRightButtonClick(View v) {
		shapeIndex = Utilities.getShapeIndex(shapeIndex, 1);
		setImageView();
		brickChanged();
	}
	
	@Override
	protected void brickChanged() {
		// Done before calling super, so the base class sees the height that was just matched.
		if (getShape().equals(LevelScript.Shape.Circle)) {
			brickEditor.getHeightItem().setHeightUnit(brickEditor.getWidthItem().getWidthUnit());
		}
		
		super.brickChanged();
	}
}
