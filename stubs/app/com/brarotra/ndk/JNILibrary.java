// Stand-in for the Java side of the native renderer in libmoto (com.brarotra.ndk): the start-up
// call the game makes before anything is drawn. There is nothing to set up without the renderer.
package com.brarotra.ndk;

public class JNILibrary
{
	public static void appStart()
	{
	}
}
