// Stand-in for the Google Play billing service: it installs, and answers every purchase unpaid
// (cancelled). Only a test's own call to setPaying(true) makes it answer with a purchase.
package com.renvato.soccer.free.kick.goal.champion;

import com.badlogic.gdx.pay.Information;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;

import java.util.Date;

public class GooglePlayPurchaseManager implements PurchaseManager {

    private PurchaseObserver observer;
    private boolean paying;

    public void setPaying(boolean paying) {
        this.paying = paying;
    }

    @Override
    public String storeName() {
        return "GooglePlay";
    }

    @Override
    public void install(PurchaseObserver observer, PurchaseManagerConfig config, boolean autoFetchInformation) {
        this.observer = observer;
        observer.handleInstall();
    }

    @Override
    public boolean installed() {
        return observer != null;
    }

    @Override
    public void dispose() {
        observer = null;
    }

    @Override
    public void purchase(String identifier) {
        if (!paying) {
            observer.handlePurchaseCanceled();
            return;
        }
        Transaction transaction = new Transaction();
        transaction.setIdentifier(identifier);
        transaction.setStoreName(storeName());
        transaction.setOrderId("order-" + System.currentTimeMillis());
        transaction.setPurchaseTime(new Date());
        observer.handlePurchase(transaction);
    }

    /**
     * Restore never calls the observer, unlike Google Play billing.
     */
    @Override
    public void purchaseRestore() {
    }

    @Override
    public Information getInformation(String identifier) {
        // Always UNAVAILABLE, with no price from the store.
        return Information.UNAVAILABLE;
    }
}
