/*
 * Hosts the game in an Android activity and turns integer codes into dialogs, toasts and reward
 * grants on the UI thread. Game code passes a code to MessageBill, which posts it to handler.
 * handleMessage then opens a confirm dialog, shows a toast, or applies a billing result by
 * changing MyGameCanvas money, items and missions and saving them with updateData. Bill_Num is
 * shared static state: MessageBill sets it and most dialog buttons and toasts set it back to -1.
 * The lifecycle overrides rebuild textures and sound on resume and kill the process on destroy.
 */
package com.mo.mwgame.tank;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.me.haopu.GameEngine;
import com.me.haopu.MyGameCanvas;
import com.me.jifei.BillingResult;
import com.me.jifei.WoGame;
import com.me.kbz.SoundPlayerUtil;
import com.me.role.Block;
import com.me.role.Sprite;
import com.mo.mwgame.MyGdxGame;
import com.wt.ui.MyLoadTextures;

public class MainActivity extends AndroidApplication {
	public static boolean quan;
	/**
	 * These codes are the cases of handler alongside the BillingResult codes, so their values must
	 * differ from those codes, because Java rejects duplicate case labels.
	 */
	public static final byte is_退出游戏 = 101;
	public static final byte is_返回主菜单 = 102;
	public static final byte is_开启隐藏按键 = 103;
	public static final byte is_作弊 = 104;
	public static final byte is_复活 = 105;
	public static final byte is_金币不足 = 106;
	public static final byte is_已购买 = 107;
	public static final byte is_已满级 = 108;
	public static final byte is_返回关卡 = 110;
	public static final byte is_未激活正版 = 111;
	static WoGame m_wo;
	/**
	 * Revive price in coins; each paid revive raises it by 500, so the prices run 1000, 1500, 2000
	 * and so on.
	 */
	public static int payFuhuoMoney = 1000;
	/**
	 * -1 means no code is recorded; MessageBill stores a code here only while it is -1, and the
	 * dialog buttons and toasts below put -1 back.
	 */
	public static int Bill_Num = -1;
	/**
	 * Static handle on the running instance, used as the Context by the static dialog helpers; it
	 * is set in onCreate.
	 */
	public static MainActivity activity;

	MyOrientationDetector detector;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Both static references are set before super.onCreate and initialize, so game objects
		// created during initialize can already reach this activity.
		MyGameCanvas.context = this;
		activity = this;
		super.onCreate(savedInstanceState);
		initialize(new MyGdxGame(), false);

		m_wo = new WoGame();
		Log.i("TEST", "初始化开始");
	}

	/**
	 * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
	 * creates the activity, the main thread, and the dialogs and toasts below run there whichever
	 * thread calls MessageBill.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Log.i("TEST", "消息的id为======" + msg.what);
			switch (msg.what) {
			case is_退出游戏:
				everExit();
				break;
			case is_返回主菜单:
				everMenu();
				break;
			case is_返回关卡:
				everGuanka();
				break;
			case is_开启隐藏按键:
				Open隐藏按键();
				break;
			case is_作弊:
				everGuanka();
				Log.e("test", "传入的作弊的case  ,  游戏未激活");
				break;
			case is_复活:
				Is_fuhuo();
				break;
			case is_金币不足:
				isNoMoney();
				break;
			case is_已购买:
				is_已购买();
				break;
			case is_已满级:
				is_已满级();
				break;
			case is_未激活正版:
				isWeijihuo();
				break;
			// Activation grant: two of item 0 and 1000 coins, the current mission set to 5 and the
			// next set to 1, each value saved, then the status from before billing restored.
			case BillingResult.Billing_正版激活:
				Log.e("TEST","正在正版激活");
				MyGameCanvas.ItemNum[0] += 2;
				MyGameCanvas.Money += 1000;
				// As in every grant here, Last2ZhenMoney is kept exactly one below the new Money.
				MyGameCanvas.me.Last2ZhenMoney = MyGameCanvas.Money - 1;
				MyGameCanvas.mySql.updateData(1, "Money",MyGameCanvas.Money + "");
				MyGameCanvas.mySql.updateData(1, "ItemNum0",MyGameCanvas.ItemNum[0] + "");
				MyGameCanvas.Mission[MyGameCanvas.CurMission] = 5;
				// Writes at CurMission + 1, so Mission needs a slot after the current mission.
				MyGameCanvas.Mission[MyGameCanvas.CurMission + 1] = 1;
				MyGameCanvas.me.updateData(1, "Mission"+ MyGameCanvas.CurMission, MyGameCanvas.Mission[MyGameCanvas.CurMission]+ "");
				MyGameCanvas.me.updateData(1,	"Mission" + (MyGameCanvas.CurMission + 1),MyGameCanvas.Mission[MyGameCanvas.CurMission + 1] + "");
				MyGameCanvas.setST(MyGameCanvas.JifeiLastStatus);
				SharedPreferences sp = getSharedPreferences("flage", MODE_PRIVATE);
				// 其实这个也跟Key-Value实现的方式很像，里面的东西都是以key=value的形式保存的，这个方法的第二个参数就是告诉系统sp是私有的，外部是不能访问的
				SharedPreferences.Editor et = sp.edit();
				// The "激活" key in the private prefs file "flage" records that activation was
				// granted; commit writes it synchronously.
				et.putString("激活", "激活");// 向sp里面添加数据
				et.commit();
				break;
				
			case BillingResult.Billing_3万金币:
				Log.e("TEST","正在购买3万金币");
					MyGameCanvas.Money += 30000;
					MyGameCanvas.me.Last2ZhenMoney = MyGameCanvas.Money - 1;
					BackMusic();
					MyGameCanvas.mySql.updateData(1, "Money",	MyGameCanvas.Money + "");
					MyGameCanvas.setST(MyGameCanvas.JifeiLastStatus);
				break;
				
			case BillingResult.Billing_10万金币:
				Log.e("TEST","正在购买10万金币");
				MyGameCanvas.Money += 100000;
				MyGameCanvas.me.Last2ZhenMoney = MyGameCanvas.Money - 1;
				BackMusic();
				MyGameCanvas.mySql.updateData(1, "Money", MyGameCanvas.Money + "");
				MyGameCanvas.setST(MyGameCanvas.JifeiLastStatus);
				break;
			// This grant runs once: the "战车" key in "flage1" is written at the end, and a later
			// purchase only shows the already-bought toast.
			case BillingResult.Billing_四星神之坦克:
				Log.e("TEST","正在购买四星神之坦克");
				SharedPreferences sp1 = getSharedPreferences("flage1",MODE_PRIVATE);
				String st = sp1.getString("战车", null);
				if (st == null) {
					BackMusic();
					MyGameCanvas.Money += 8888;
					MyGameCanvas.me.Last2ZhenMoney = MyGameCanvas.Money - 1;
					MyGameCanvas.mySql.updateData(1, "Money",MyGameCanvas.Money + "");
					MyGameCanvas.me.isEquipSuccess = true;
					// Every slot in state 2 drops to 1, then slot 4 of each row becomes 2, so row
					// [1,2,0,0,0] ends as [1,1,0,0,2]. Each row needs at least five entries.
					for (int i = 0; i < MyGameCanvas.isPayItem.length; i++) {
						for (int j = 0; j < MyGameCanvas.isPayItem[i].length; j++) {
							if (MyGameCanvas.isPayItem[i][j] == 2) {
								MyGameCanvas.isPayItem[i][j] = 1;
								MyGameCanvas.me.updateData(1, "isPayItem" + i + j, MyGameCanvas.isPayItem[i][j] + "");
							}
						}
						MyGameCanvas.isPayItem[i][4] = 2;
						MyGameCanvas.me.updateData(1, "isPayItem" + i + "4",MyGameCanvas.isPayItem[i][4] + "");
					}

					if (GameInterface.isMusicEnabled()) {
						MyGameCanvas.sound.playSound(6);
					}
					// Each sprite clears is_临时 and then reloads its equipment, stats and index, so
					// the new gear takes effect at once.
					for (int a = 0; a < GameEngine.sprites.size(); a++) {
						Sprite sprite = GameEngine.sprites.get(a);
						sprite.is_临时 = false;
						sprite.initEquip();
						sprite.initShuxing();
						sprite.initIndex();
					}
					MyGameCanvas.CurAttackLv = 4;
					BackMusic();
					MyGameCanvas.setST(MyGameCanvas.JifeiLastStatus);
					SharedPreferences.Editor et1 = sp1.edit();
					et1.putString("战车", "战车");// 向sp里面添加数据
					et1.commit();
				} else {
					is_已购买();
				}
				break;
				
			default:
				break;
			}

		}
	};

	/**
	 * YES hands over to GameInterface.exit, whose confirm ends the process and whose cancel only
	 * shows a toast. NO resets Bill_Num. The dialog cannot be dismissed with Back.
	 */
	public static void everExit() {
		new AlertDialog.Builder(activity)
				.setMessage("你确定要退出游戏吗？")
				.setPositiveButton("YES",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dlg, int i) {
								GameInterface.exit(activity,
										new GameInterface.GameExitCallback() {

											@Override
											public void onConfirmExit() {
												System.exit(0);
												Bill_Num = -1;
											}

											@Override
											public void onCancelExit() {
												Toast.makeText(activity,
														"取消退出",
														Toast.LENGTH_SHORT)
														.show();
											}
										});
							}
						})
				.setNegativeButton("NO", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						Bill_Num = -1;
					}
				}).setCancelable(false).create().show();

	}

	/**
	 * YES moves to status 2 and starts the menu music; both buttons reset Bill_Num.
	 */
	public static void everMenu() {
		new AlertDialog.Builder(activity).setMessage("返回主菜单？").setPositiveButton("YES", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dlg, int i) {
				MyGameCanvas.setST((byte) 2);
				MyGameCanvas.me.PlayMenuMusic();
				Bill_Num = -1;
			}
		}).setNegativeButton("NO", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				Bill_Num = -1;
			}
		}).setCancelable(false).create().show();
	}

	/**
	 * Same pattern as everMenu, but YES moves to status 81.
	 */
	public static void everGuanka() {
		new AlertDialog.Builder(activity).setMessage("返回关卡选择界面？").setPositiveButton("YES", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dlg, int i) {
				MyGameCanvas.setST((byte) 81);
				MyGameCanvas.me.PlayMenuMusic();
				Bill_Num = -1;
			}
		}).setNegativeButton("NO", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				Bill_Num = -1;
			}
		}).setCancelable(false).create().show();
	}

	void isNoMoney() {
		Toast.makeText(activity, "金币不足!", Toast.LENGTH_SHORT).show();
		Bill_Num = -1;
	}

	void isWeijihuo() {
		Toast.makeText(activity, "未激活正版!", Toast.LENGTH_SHORT).show();
		Bill_Num = -1;
	}

	/**
	 * With enough coins, YES pays, raises the price, saves Money and puts the level back into
	 * play. For example, 1200 coins pays the first revive, leaves 200, and the next revive costs
	 * 1500. Short of coins, set_JIFEI(79, 4) is called instead.
	 */
	public static void Is_fuhuo() {
		AlertDialog.Builder build = new AlertDialog.Builder(activity);
		build.setMessage("花" + payFuhuoMoney + "个金币复活？").setPositiveButton("YES", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dlg, int i) {
				Bill_Num = -1;
				if (MyGameCanvas.Money >= payFuhuoMoney) {
					MyGameCanvas.Money -= payFuhuoMoney;
					payFuhuoMoney += 500;
					MyGameCanvas.me.updateData(1, "Money",MyGameCanvas.Money + "");
					// From mission 60 on, looping track 1 is used; below that, the track numbered
					// CurBigMission.
					if (MyGameCanvas.CurMission >= 60) {
						if (GameInterface.isMusicEnabled()) {
							MyGameCanvas.sound.setLooping(1, true);
						}
					} else {
						if (GameInterface.isMusicEnabled()) {
							MyGameCanvas.sound.setLooping(MyGameCanvas.CurBigMission, true);
						}
					}

					// Sets two lives and status 7 before the blocks and timer are rebuilt.
					MyGameCanvas.CurLifeNum = 2;
					MyGameCanvas.setST((byte) 7);
					// Adds a Block for each prop tile whose value is 53 or 54, at the position
					// getXY gives for that tile index.
					for (int i1 = 0; i1 < GameEngine.mapTile.propData.length; i1++) {
						int[] xy = GameEngine.getXY(i1);
						switch (GameEngine.mapTile.propData[i1]) {
						case 53:
						case 54:
							GameEngine.blocks.add(new Block(xy[0], xy[1],
									GameEngine.mapTile.propData[i1], i1));
							break;
						}
					}
					// Resets the timer to the full time of the current mission.
					MyGameCanvas.CurUseTime = MyGameCanvas.CurTotalTime[MyGameCanvas.CurMission];

				} else {
					MyGameCanvas.set_JIFEI((byte) 79, 4);
				}
			}
		}).setNegativeButton("NO", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				Bill_Num = -1;
			}
		}).setCancelable(false).create().show();

	}

	/**
	 * A single-button dialog that cannot be dismissed; its button ends the process.
	 */
	public static void everUnCheat() {
		new AlertDialog.Builder(activity).setMessage("作弊，你妹!!").setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dlg, int i) {
				System.exit(0);
				Bill_Num = -1;
			}
		}).setCancelable(false).create().show();
	}

	void Open隐藏按键() {
		Toast.makeText(activity, "密码正确，获得大量钱和开启所有装备!",Toast.LENGTH_LONG).show();

		Bill_Num = -1;
	}

	public static void is_已购买() {
		Toast.makeText(activity, "已购买!", Toast.LENGTH_SHORT).show();
		Bill_Num = -1;
	}

	void is_已满级() {
		Toast.makeText(activity, "已满级!", Toast.LENGTH_SHORT).show();
		Bill_Num = -1;
	}

	/**
	 * YES subtracts the price at [ShopChangeIndex][ItemChangeIndex] from Money; NO does nothing.
	 * This dialog leaves Bill_Num unchanged.
	 */
	public static void isBuy() {
		new AlertDialog.Builder(activity).setMessage("确定购买道具？").setPositiveButton("YES", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dlg, int i) {
				MyGameCanvas.Money -= MyGameCanvas.EquipPrice[MyGameCanvas.ShopChangeIndex][MyGameCanvas.ItemChangeIndex];
			}
		}).setNegativeButton("NO", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
			}
		}).setCancelable(false).create().show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back opens the exit dialog only on status 2 with saving allowed. It ends the process when
			// saving is not allowed, and otherwise does nothing. The key is always consumed.
			if (MyGameCanvas.isCanSave && (MyGameCanvas.gameStatus == 2)) {
				MyGameCanvas.me.Dialog(is_退出游戏);
			} else if (!MyGameCanvas.isCanSave) {

				System.exit(0);
			}
			return true;
		// From status 7, once TeachStep reaches 1000, the menu key moves to status 3 and is
		// consumed.
		case KeyEvent.KEYCODE_MENU:
			if (MyGameCanvas.gameStatus == 7
					&& MyGameCanvas.TeachStep >= 1000) {
				MyGameCanvas.setST((byte) 3);
				return true;
			}
			// otherwise handled like any other key
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onResume() {
		// Drops all textures so they load again after the GL context comes back.
		MyLoadTextures.removeAllTextures();
		// A new sound player is made unless the status is 92 or 34.
		if (MyGameCanvas.gameStatus != 92 && MyGameCanvas.gameStatus != 34) {
			MyGameCanvas.sound = new SoundPlayerUtil();
		}
		// Resuming in status 7 or 3 lands in status 3 with background music, so play does not
		// carry on straight after returning.
		if (MyGameCanvas.gameStatus == 7 || MyGameCanvas.gameStatus == 3) {
			MyGameCanvas.setST((byte) 3);
			MyGameCanvas.me.PlayBGMusic();
		}
		Log.i("TEST", "调用了mainactivty的onResume");
		super.onResume();
	}

	@Override
	public void onPause() {
		Log.i("TEST", "调用了mainactivty的onPause()");
		super.onPause();
	}

	@Override
	protected void onStop() {
		Log.i("TEST", "调用了mainactivty的onstop()");
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		Log.i("TEST", "调用 onDestroy");
		// Kills the whole process, so no static game state survives into a later launch.
		android.os.Process.killProcess(android.os.Process.myPid());

		super.onDestroy();
	}

	/**
	 * Both branches post num to handler; only when Bill_Num is -1 is num also recorded. For
	 * example, MessageBill(106) with Bill_Num at -1 stores 106 and the toast resets it to -1.
	 */
	public void MessageBill(int num) {
		if (Bill_Num == -1) {
			Bill_Num = num;
			Message message2 = new Message();
			message2.what = num;
			handler.sendMessage(message2);
		} else {
			Message message = new Message();
			message.what = num;
			handler.sendMessage(message);
		}
	}

	/**
	 * Opens url in any app that handles ACTION_VIEW. A null context does nothing, and an exception
	 * such as a missing handler is printed and then ignored.
	 */
	public static void openUrl(Context context, String url) {  
        if (context != null) {  
            try {  
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri  
                        .parse(url)));  
            } catch (Exception e) {  
                e.printStackTrace();  
            }  
        }  
	} 
	 /**
	  * After a purchase, background music resumes if the status before billing was 7 or 79;
	  * otherwise track 0 loops when music is enabled.
	  */
	 public static void BackMusic() {
		if (MyGameCanvas.lastStatus == 7) {
			MyGameCanvas.me.PlayBGMusic();
		} else if (MyGameCanvas.lastStatus == 79) {
			MyGameCanvas.me.PlayBGMusic();
		} else {
			if (GameInterface.isMusicEnabled()) {
				MyGameCanvas.sound.setLooping(0, true);
			}
		}
	}
}
