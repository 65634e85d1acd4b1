/*
 * Application subclass that loads the native library megjb when the app process starts.
 */
package com.me.jifei;

import android.app.Application;

public class CmgameApplication extends Application  
{

	@Override
	public void onCreate() {
		try
		{
			System.loadLibrary("megjb");
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		 
	}
	
}
