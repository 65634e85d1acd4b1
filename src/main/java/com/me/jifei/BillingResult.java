/*
 * Applies the outcome of a purchase request: on success it grants the matching reward in
 * MyGameCanvas (money, items, equipment flags), persists it through mySql or updateData and the
 * local sms_RMS file, then returns to the screen saved in JifeiLastStatus. On failure it restores
 * music and leaves the purchase screen. Both paths end by resetting MainActivity.Bill_Num and
 * MyGameCanvas.JifeiIndex to -1. saveRMS and loadRMS move the sms_RMS result bytes to and from the
 * private file "tank".
 */
package com.me.jifei;

import android.content.Context;

import cn.cmgame.billing.api.GameInterface;

import com.me.haopu.GameEngine;
import com.me.haopu.MyGameCanvas;
import com.me.role.Sprite;
import com.mo.mwgame.tank.MainActivity;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class BillingResult {
	/**
	 * Purchase indexes passed to BillingSuccess and BillingFailed; 4 and 5 have no case in either,
	 * and index 3 sets sms_RMS[4] and [5] itself.
	 */
	public static final int Billing_正版激活 = 0;
	public static final int Billing_3万金币 = 1;
	public static final int Billing_10万金币 = 2;
	public static final int Billing_四星神之坦克 = 3;
	public static final int Billing_神之坦克= 4;
	public static final int Billing_四星光环 = 5;

	public static final byte SMS_NULL = -1;
	public static final byte SMS_FALSE = 0;
	public static final byte SMS_SUCCESS = 1;

	/**
	 * Twenty result bytes, each SMS_NULL, SMS_FALSE or SMS_SUCCESS, indexed like the purchase
	 * constants; saveRMS and loadRMS handle them in this order, so the length fixes the file
	 * layout.
	 */
	public static byte[] sms_RMS = { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1};

	static void BackMusic()
	{
		MainActivity.BackMusic();
	}
	
	public BillingResult() {
	}

	public void BillingSuccess(int index) {
		switch (index) {
		case BillingResult.Billing_正版激活:
			BillingResult.sms_RMS[0] = BillingResult.SMS_SUCCESS;
			MyGameCanvas.ItemNum[0] += 2;
			MyGameCanvas.Money+=1000;
			MyGameCanvas.me.Last2ZhenMoney = MyGameCanvas.Money - 1;
			
	    	 BillingResult.saveRMS();
			MyGameCanvas.mySql.updateData(1, "Money", ""+MyGameCanvas.Money);
			MyGameCanvas.mySql.updateData(1, "ItemNum0", ""+MyGameCanvas.ItemNum[0]);
	    	 // The sms_RMS[0] test always passes here since it was just set, so only being on
	    	 // mission 1 matters: that mission is marked 5 and mission 2 becomes 1, both
	    	 // persisted.
	    	 if (MyGameCanvas.CurMission == 1 && BillingResult.sms_RMS[0] > 0) {
					MyGameCanvas.Mission[MyGameCanvas.CurMission] = 5;
					MyGameCanvas.Mission[MyGameCanvas.CurMission + 1] = 1;
					MyGameCanvas.me.updateData(1, "Mission" + MyGameCanvas.CurMission, ""
							+ MyGameCanvas.Mission[MyGameCanvas.CurMission]);
					MyGameCanvas.me.updateData(1, "Mission" + (MyGameCanvas.CurMission + 1), ""
							+ MyGameCanvas.Mission[MyGameCanvas.CurMission+1]);
					
				}
	    	 MyGameCanvas.setST(MyGameCanvas.JifeiLastStatus);
			break;
		case BillingResult.Billing_3万金币:
			MyGameCanvas.Money += 30000;
			MyGameCanvas.me.Last2ZhenMoney = MyGameCanvas.Money - 1;
			BackMusic();
			MyGameCanvas.mySql.updateData(1, "Money", ""+MyGameCanvas.Money);
			MyGameCanvas.setST(MyGameCanvas.JifeiLastStatus);
			break;
		case BillingResult.Billing_10万金币:
			MyGameCanvas.Money += 100000;
			MyGameCanvas.me.Last2ZhenMoney = MyGameCanvas.Money - 1;
			BackMusic();
			MyGameCanvas.mySql.updateData(1, "Money", ""+MyGameCanvas.Money);
			MyGameCanvas.setST(MyGameCanvas.JifeiLastStatus);
			break;
		case BillingResult.Billing_四星神之坦克:
			BackMusic();
			MyGameCanvas.Money += 8888;
			MyGameCanvas.me.Last2ZhenMoney = MyGameCanvas.Money - 1;
			MyGameCanvas.mySql.updateData(1, "Money", ""+MyGameCanvas.Money);

			MyGameCanvas.me.isEquipSuccess = true;
			// Every 2 in each row becomes 1, then column 4 is set to 2, so column 4 ends as the
			// only 2 per row; each row needs at least five entries.
			for(int i=0;i<MyGameCanvas.isPayItem.length;i++)
			{
				for(int j=0;j<MyGameCanvas.isPayItem[i].length;j++)
				{
					if(MyGameCanvas.isPayItem[i][j] ==2)
					{
						MyGameCanvas.isPayItem[i][j] =1;
					    MyGameCanvas.me.updateData(1, "isPayItem" + i + j, "" + MyGameCanvas.isPayItem[i][j]);
	
					}
				
				
				}
				MyGameCanvas.isPayItem[i][4] = 2;
				 MyGameCanvas.me.updateData(1, "isPayItem" + i + "4", "" + MyGameCanvas.isPayItem[i][4]);
			}
		
		
			if(GameInterface.isMusicEnabled())
				MyGameCanvas.sound.playSound(6);
			for (int i=0;i<GameEngine.sprites.size();i++) {
				Sprite sp = GameEngine.sprites.get(i);
				sp.is_临时 = false;
				sp.initEquip();
				sp.initShuxing();
				sp.initIndex();
			}
		
			
			  sms_RMS[4] = BillingResult.SMS_SUCCESS;
			  // sms_RMS[4] was just set, so CurAttackLv becomes 4 here.
			  MyGameCanvas.CurAttackLv = sms_RMS[4] > 0 ? 4 : 2;
			 
				
				 	BackMusic();
				 	sms_RMS[5] = BillingResult.SMS_SUCCESS;
	
				// Flags 4 and 5 reach the file only through this save; the money above already
				// went to mySql.
				BillingResult.saveRMS();
			MyGameCanvas.setST(MyGameCanvas.JifeiLastStatus);
			break;
		}
		// Reset for every index, including ones with no case above.
		MainActivity.Bill_Num = -1;
		MyGameCanvas.JifeiIndex = -1;
	}

	/**
	 * Only the first index sends the player to status 2, the menu screen in Point's dispatch, with
	 * sound 0 looping; other handled indexes resume background music and return to
	 * JifeiLastStatus; unknown indexes only reset the fields below.
	 */
	public void BillingFailed(int index) {
		switch (index) {
		case BillingResult.Billing_正版激活:
			if (GameInterface.isMusicEnabled())
				MyGameCanvas.sound.setLooping(0, true);

			MyGameCanvas.setST((byte) 2);
			break;
		case BillingResult.Billing_3万金币:
			BackMusic();
			MyGameCanvas.setST(MyGameCanvas.JifeiLastStatus);
			break;
		case BillingResult.Billing_10万金币:
			BackMusic();
			MyGameCanvas.setST(MyGameCanvas.JifeiLastStatus);
			break;
		case BillingResult.Billing_四星神之坦克:
			BackMusic();
			MyGameCanvas.setST(MyGameCanvas.JifeiLastStatus);
			break;
		}
		MainActivity.Bill_Num = -1;
		MyGameCanvas.JifeiIndex = -1;
	}

    /**
     * Writes every sms_RMS byte in order. MODE_PRIVATE overwrites the file. Errors are only printed.
     */
    public static void saveRMS() {
        // The file ends up sms_RMS.length bytes long, one per entry, which is exactly the layout
        // loadRMS reads back.
        FileOutputStream fos=null;
        try{
            fos = MainActivity.activity.openFileOutput("tank", Context.MODE_PRIVATE);
        }catch(Exception e){
            System.out.println("FileOutputStream 出错");
        }
        DataOutputStream dos = new DataOutputStream(fos);
        try
        {
        
            for (int i = 0; i < BillingResult.sms_RMS.length; i++)
            {
                dos.writeByte(BillingResult.sms_RMS[i]);
            }
            
            dos.close();
            fos.close();
            
            
        }
        catch(Exception e)
        {
            System.out.println("writeInt 出错");
        }
    }


        /**
         * Overwrites sms_RMS in index order from "tank". If the file cannot be opened or is short,
         * the exception is caught: entries read before the failure keep their loaded values and
         * the rest keep what they held, all -1 on a first run.
         */
        public static void loadRMS() {
                FileInputStream fis=null;
                try{
                		System.out.println();
                        fis = MainActivity.activity.openFileInput("tank");
                }catch(Exception e){
                		e.printStackTrace();
                        System.out.println("FileInputStream 出错");
                }
                DataInputStream dis = new DataInputStream(fis);
                try
                {
                	
                    for (int i = 0; i < BillingResult.sms_RMS.length; i++)
                    {
                    	BillingResult.sms_RMS[i] = dis.readByte();
                    }
                    
                    dis.close();
                    fis.close();
                }
                catch(Exception e)
                {
                    System.out.println("readInt 出错");
                }
        }
}
