// Stand-in for the update SDK's update-check callback (com.haier.IUpdateListener).
package com.haier;

public interface IUpdateListener
{
	void onUpdateReturned(int result);
}
