// Host stand-in: opens the game in a 480x800 desktop window on libGDX's LWJGL3 backend, in place
// of the phone's AndroidLauncher. Ad requests and the share text are printed; exitGame ends it.
package com.renvato.soccer.free.kick.goal.champion;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.pay.PurchaseSystem;
import com.renvato.soccer.free.kick.goal.champion.AdPassing.IActivityRequestHandler;

public class DesktopLauncher implements IActivityRequestHandler {

    public static void main(String[] args) {
        PurchaseSystem.setManager(new GooglePlayPurchaseManager());
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Free Kick");
        config.setWindowedMode(480, 800);
        new Lwjgl3Application(new MyGdxGame(new DesktopLauncher()), config);
    }

    @Override
    public void showAds(boolean show, int bannerNo) {
        System.out.println("showAds(" + show + ", " + bannerNo + ")");
    }

    @Override
    public void shareScore(int level, int streak) {
        // Prints the text only, without the store link the Android share adds.
        System.out.println("share: I scored " + streak + " at LEVEL : " + level);
    }

    @Override
    public void exitGame() {
        Gdx.app.exit();
    }

    @Override
    public void showFull() {
        System.out.println("showFull()");
    }
}
