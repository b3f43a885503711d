/*
 * Platform callbacks the screens invoke for ads, score sharing, exit and showFull.
 */
package com.renvato.soccer.free.kick.goal.champion.AdPassing;

public interface IActivityRequestHandler {

    void showAds(boolean show, int bannerNo);
    void shareScore(int level, int score);
    void exitGame();
    void showFull();
}
