/*
 * Polls up to two touch pointers each frame, scales their raw coordinates by MyGdxGame.zoomX and
 * zoomY, and turns them into press, move and release events. Each event is routed by
 * MyGameCanvas.gameStatus to the handler of the current screen, with TeachStep and CurMission
 * choosing between teaching and normal handlers in some states. Press state lives in static flags,
 * so it is shared by every Point instance.
 */
package com.me.haopu;

import cn.cmgame.billing.api.GameInterface;

import com.badlogic.gdx.Gdx;
import com.mo.mwgame.MyGdxGame;

public class Point {
/**
 * isPress0 and isPress1 latch pointers 0 and 1 from the first frame they are down until their
 * release is handled, so pointerPressed fires once per touch rather than every frame.
 */
static boolean isPress0=false;
static boolean isPress1=false;
/**
 * Must run once per frame: a press sets its flag before the move block, so the same frame also
 * sends a move with the press position, and each held frame sends another move.
 */
public void ctrl_Point(){
	if(Gdx.input.isTouched(0)&&!isPress0){
		isPress0 = true;
	    // Dividing by the zoom factors maps screen pixels to logical coordinates; with a zoom of
	    // 2, pixel 400 becomes 200.
	    int touch0_x = (int)(Gdx.input.getX(0)/MyGdxGame.zoomX);
	    int touch0_y = (int)(Gdx.input.getY(0)/MyGdxGame.zoomY);
	    pointerPressed(touch0_x, touch0_y);
	}
	if(Gdx.input.isTouched(1)&&!isPress1){
		isPress1 = true;
	    int touch1_x = (int)(Gdx.input.getX(1)/MyGdxGame.zoomX);
	    int touch1_y = (int)(Gdx.input.getY(1)/MyGdxGame.zoomY);
	    pointerPressed(touch1_x, touch1_y);
	}
	if(isPress0||isPress1){
		if(Gdx.input.isTouched(0)&&isPress0){
		    int touch0_x = (int)(Gdx.input.getX(0)/MyGdxGame.zoomX);
		    int touch0_y = (int)(Gdx.input.getY(0)/MyGdxGame.zoomY);
		    pointerMove(touch0_x, touch0_y);
		}
		if(Gdx.input.isTouched(1)&&isPress1){
		    int touch1_x = (int)(Gdx.input.getX(1)/MyGdxGame.zoomX);
		    int touch1_y = (int)(Gdx.input.getY(1)/MyGdxGame.zoomY);
		    pointerMove(touch1_x, touch1_y);
		}
		if(!Gdx.input.isTouched(0)&&isPress0)
		{
			isPress0 = false;
		    // libGDX keeps the last coordinates of a lifted pointer, so the release is reported
		    // where the finger left the screen.
		    int touch0_x = (int)(Gdx.input.getX(0)/MyGdxGame.zoomX);
		    int touch0_y = (int)(Gdx.input.getY(0)/MyGdxGame.zoomY);
		    pointerReleased(touch0_x, touch0_y);
		}
		if(!Gdx.input.isTouched(1)&&isPress1)
		{
			isPress1 = false;
		    int touch1_x = (int)(Gdx.input.getX(1)/MyGdxGame.zoomX);
		    int touch1_y = (int)(Gdx.input.getY(1)/MyGdxGame.zoomY);
		    pointerReleased(touch1_x, touch1_y);
		}
	}
    
}
/**
 * Statuses without a case ignore the touch, but the click sound below still plays whenever
 * pointMenu is not -1 and music is on.
 */
public void pointerPressed(int x,int y)
{
	switch(MyGameCanvas.gameStatus){
	case 2:
		MyGameCanvas.menu.pointerPressed_MENU(x, y);
		break;
	case 3:
		MyGameCanvas.me.pointerPressed_MIDMENU(x, y);
		break;
	case 4:
		MyGameCanvas.option.pointerPressed_Setup(x, y);
		break;
	case 5:
		MyGameCanvas.help.pointerPressed_HELP(x, y);
		break;
	case 6:
		MyGameCanvas.about.pointerPressed_ABOUT(x, y);
		break;
	case 7:
		// In status 7 the teaching handlers take input only for TeachStep 200-399 on mission 0 or
		// 400-599 on mission 1, and play handlers from 1000 up; any other step, such as 700, drops
		// the touch.
		if(MyGameCanvas.TeachStep>=200&&MyGameCanvas.TeachStep<400&&MyGameCanvas.CurMission==0){
			MyGameCanvas.engine.pointerPressed_Teach(x, y);
		}else if(MyGameCanvas.TeachStep>=400&&MyGameCanvas.TeachStep<600&&MyGameCanvas.CurMission==1){
			MyGameCanvas.engine.pointerPressed_Teach(x, y);
		}else if(MyGameCanvas.TeachStep>=1000){
			MyGameCanvas.engine.pointerPressed_PLAY(x, y);
		}
		break;
	case 45:
		if(MyGameCanvas.TeachStep<100){
			MyGameCanvas.me.pointerPressed_ShopTeach(x, y);
		}else{
			MyGameCanvas.me.pointerPressed_Shop(x, y);
		}
		break;

	case 78:
		MyGameCanvas.me.pointerPressed_WIN(x, y);
		break;
	case 79:
		MyGameCanvas.me.pointerPressed_LOSE(x, y);
		break;

	case 81:
		MyGameCanvas.me.pointerPressed_Mission(x, y);
		break;
	case 82:
		MyGameCanvas.me.pointerPressed_PrePlay(x, y);
		break;
	case 84:
		MyGameCanvas.me.pointerPressed_BigMission(x, y);
		break;

	case 86:
		MyGameCanvas.gift.pointerPressed_SignIn(x, y);
		break;
	case 88:
		if(MyGameCanvas.TeachStep>=100&&MyGameCanvas.TeachStep<200){
			MyGameCanvas.me.pointerPressed_Shop2Teach(x, y);
		}else{
			MyGameCanvas.me.pointerPressed_Shop2(x, y);
		}
		break;
	case 89:
		MyGameCanvas.me.pointerPressed_MidSetup(x, y);
		break;
	case 90:
		MyGameCanvas.me.pointerPressed_MANHUA(x, y);
		break;

	case 91:
		MyGameCanvas.me.pointerPressed_BossIntro(x, y);
		break;
	case 93:
		MyGameCanvas.me.pointerPressed_JIFEI(x, y);
		break;
	}
		if(MyGameCanvas.pointMenu!=-1&&GameInterface.isMusicEnabled()){
			
			MyGameCanvas.sound.playSound(15);
		}
}
/**
 * Uses the same status table and TeachStep ranges as pointerPressed, so while the status is
 * unchanged a press and its release reach matching handlers; no sound plays on release. Keep both
 * switches in step when adding a screen.
 */
public void pointerReleased(int x,int y)
{
	switch(MyGameCanvas.gameStatus){
	case 2:
		MyGameCanvas.menu.pointerReleased_MENU(x, y);
		break;
	case 3:
		MyGameCanvas.me.pointerReleased_MIDMENU(x, y);
		break;
	case 4:
		MyGameCanvas.option.pointerReleased_Setup(x, y);
		break;
	case 5:
		MyGameCanvas.help.pointerReleased_HELP(x, y);
		break;
	case 6:
		MyGameCanvas.about.pointerReleased_ABOUT(x, y);
		break;
	case 7:
		if(MyGameCanvas.TeachStep>=200&&MyGameCanvas.TeachStep<400&&MyGameCanvas.CurMission==0){
			MyGameCanvas.engine.pointerReleased_Teach(x, y);
		}else if(MyGameCanvas.TeachStep>=400&&MyGameCanvas.TeachStep<600&&MyGameCanvas.CurMission==1){
			MyGameCanvas.engine.pointerReleased_Teach(x, y);
		}else if(MyGameCanvas.TeachStep>=1000){
			MyGameCanvas.engine.pointerReleased_PLAY(x, y);
		}
		break;
	case 45:
		if(MyGameCanvas.TeachStep<100){
			MyGameCanvas.me.pointerReleased_ShopTeach(x, y);
		}else{
			MyGameCanvas.me.pointerReleased_Shop(x, y);
		}
		break;

	case 78:
		MyGameCanvas.me.pointerReleased_WIN(x, y);
		break;
	case 79:
		MyGameCanvas.me.pointerReleased_LOSE(x, y);
		break;

	case 81:
		MyGameCanvas.me.pointerReleased_Mission(x, y);
		break;
	
	case 82:
		MyGameCanvas.me.pointerReleased_PrePlay(x, y);
		break;
	case 84:
		MyGameCanvas.me.pointerReleased_BigMission(x, y);
		break;

	
	case 86:
		MyGameCanvas.gift.pointerReleased_SignIn(x, y);
		break;
	case 88:
		if(MyGameCanvas.TeachStep>=100&&MyGameCanvas.TeachStep<200){
			MyGameCanvas.me.pointerReleased_Shop2Teach(x, y);
		}else{
			MyGameCanvas.me.pointerReleased_Shop2(x, y);
		}
		break;
	case 89:
		MyGameCanvas.me.pointerReleased_MidSetup(x, y);
		break;
	case 90:
		MyGameCanvas.me.pointerReleased_MANHUA(x, y);
		break;
	case 91:
		MyGameCanvas.me.pointerReleased_BossIntro(x, y);
		break;
	case 93:
		MyGameCanvas.me.pointerReleased_JIFEI(x, y);
		break;
	}
}
/**
 * Only status 7, gated by the same TeachStep ranges, and status 84 react to dragging; every other
 * screen ignores moves.
 */
public void pointerMove(int x,int y)
{
	switch(MyGameCanvas.gameStatus){
	
	case 7:
		if(MyGameCanvas.TeachStep>=200&&MyGameCanvas.TeachStep<400&&MyGameCanvas.CurMission==0){
			MyGameCanvas.engine.pointMove_Teach(x, y);
		}else if(MyGameCanvas.TeachStep>=400&&MyGameCanvas.TeachStep<600&&MyGameCanvas.CurMission==1){
			MyGameCanvas.engine.pointMove_Teach(x, y);
		}else if(MyGameCanvas.TeachStep>=1000){
			MyGameCanvas.engine.pointMove_PLAY(x, y);
		}
		break;
	case 84:
		MyGameCanvas.me.pointerMove_BigMission(x, y);
		break;
	}
}
static boolean isMissionToLeft=false,isMissionToRight=false;
int MissionTouchX,MissionX2;
}
