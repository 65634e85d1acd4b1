/*
 * Static helpers for screen-space geometry, with y growing downward: point-to-point direction in
 * radians or degrees, degree conversion, integer distance and a segment-versus-rectangle test.
 */
package com.me.Math;

import com.me.role.GameInterfac;

public class GameMath {
	 public static double getRad(float px1, float py1, float px2, float py2) {

		 float x = px2-px1;
	    // Y is flipped so upward is positive; acos gives 0 to π and the sign is set below, e.g.
	    // (0,0) to (1,1) yields -π/4; equal points give NaN.
	    float y = py1- py2;

	    float xie = (float) Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));

	    float cosAngle = x / xie;

	    float rad = (float) Math.acos(cosAngle);

	    if(py2 > py1) {
	        rad = -rad;
	    }

	    return rad;

	}
	 public static int getAngel(int x1, int y1, int x2, int y2) {  
	        return getA(y1 - y2, -(x1 - x2));  
	    }  
	 static int getA(int x, int y) {  
	        int angele = 0;  
	        
	int i;  
	        // Purely horizontal: 0 when the target is to the right, 180 when it is to the left or
	        // at the same point.
	        if (x == 0) {  
	            angele = 0;  
	            i = (y > 0) ? angele : 180;  
	        } else {  
	          
	            // Degrees counterclockwise from +x with up positive, truncated; negative results
	            // get 360 added, so (0,0) to (0,10) gives -90+360 = 270.
	            angele = (int) (Math.atan2(x, y) * 180 / Math.PI);  
	  
	            i =  (x > 0 && y >= 0) ? angele  
	                    : (x > 0 && y < 0) ? angele  
	                            : (x < 0 && y >= 0) ? (angele + 360)  
	                                    : (angele + 360);  
	        }  
	return i;  
	    }  
	      
	 public static final float Hudu(float jiaodu)
	 {
		 return jiaodu*(float)Math.PI/180.0f;
	 }
	public static final int distance(GameInterfac role, GameInterfac enemy)
    {
    int m;
    int n;
    m= ((role.x- enemy.x)*(role.x-enemy.x));
    n=((role.y-enemy.y)*(role.y-enemy.y));
return (int)Math.sqrt(m+n);
    }
	public static boolean isLineIntersectRectangle(int x1, int y1,
            int x2, int y2,
            int rx, int ry,
            int w,  int h)
{

	 boolean ret = false;
	 int rw=rx+w,rh=ry+h;
	 int lineHeight = y1 -y2;
	 int lineWidth = x2-x1;
	 int c = x1 * y2 - x2 * y1;
	 
	 // The line a*x+b*y+c=0 crosses the box when the ends of one diagonal get opposite or zero
	 // signs; the extent check below then limits this to the segment.
	 if((lineHeight*rx+lineWidth*ry+c>=0 && lineHeight*rw+lineWidth*rh+c<=0) 
	 || (lineHeight*rx+lineWidth*ry+c<=0 && lineHeight*rw+lineWidth*rh+c>=0)
	 || (lineHeight*rx+lineWidth*rh+c>=0 && lineHeight*rw+lineWidth*ry+c<=0)
	 || (lineHeight*rx+lineWidth*rh+c<=0 && lineHeight*rw+lineWidth*ry+c>=0)){
		 
		 if (rx > rw) {
			 int temp = rx;
			 rx = rw;
			 rw = temp;
	           
		 }
	         
		 if (ry<rh) {
			 int temp = ry;
			 ry = rh;
			 rh = temp;
	            
		 } 
		 if ((x1 >= rx || x2 >= rx) && (x1 <= rw || x2 <= rw) && (y1 <= ry || y2 <= ry) && (y1 >= rh || y2 >= rh)) {
			 ret = true;
		 }
		 
	 }
	 	 
	 return ret;
 }
}
