/*
 * Shows a store screen with three point packs and sells them through the gdx-pay purchase system.
 * The constructor takes the shared camera, batch and sprites, registers three consumable offers
 * for the GooglePlay store, installs a purchase observer and takes over input. Touching a pack's
 * sprite schedules a purchase of that pack's identifier one second later. The observer's purchase
 * callback then adds 1000, 3000 or 8000 points through Assets on the render thread. All status
 * text goes through message(), and the back or escape key returns to LevelScreen.
 */
package com.renvato.soccer.free.kick.goal.champion;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.pay.Offer;
import com.badlogic.gdx.pay.OfferType;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.PurchaseSystem;
import com.badlogic.gdx.pay.Transaction;
import com.badlogic.gdx.utils.Timer;
import com.renvato.soccer.free.kick.goal.champion.Screens.LevelScreen;

public class InAppPurchase implements Screen,InputProcessor {
	 private OrthographicCamera camera;

		String message;
		BitmapFont font;
		SpriteBatch batch;
		public Sprite bgSprite;
		public Sprite sprite1000;
		public Sprite sprite3000;
		public Sprite sprite8000;
		int purchaseNo;
		/**
		 * Passed to the purchase manager as the GooglePlay store parameter when the manager is
		 * installed.
		 */
		String identifier = "YOUR_GOOGLE_PLAY_PUBLIC_KEY";
		/**
		 * These identifiers must match the strings hard-coded in touchDown's timer tasks and those
		 * compared in handlePurchase, or a completed purchase credits no points.
		 */
		final String IAP_TEST_CONSUMEABLE1 = "thousand.points.for.one.dollar";
		final String IAP_TEST_CONSUMEABLE2 = "three.thousand.points.for.two.dollar";
		final String IAP_TEST_CONSUMEABLE3 = "eight.thousand.points.for.three.dollars";
		/**
		 * Needs MyGdxGame.create to have run first, since the camera, batch and Assets instance
		 * are read here and would otherwise be null.
		 */
		public InAppPurchase()
		{	camera = MyGdxGame.returnCamera();
		
			  font = new BitmapFont();
		       batch = MyGdxGame.returnBatch();
			 bgSprite = Assets.instance().bgBuy;
			 sprite1000 = Assets.instance().sprite1000;
			 sprite3000 = Assets.instance().sprite3000;
			 sprite8000 = Assets.instance().sprite8000;
			 message = "Testing InApp System:\n";

			// Offers and the observer are registered only when a manager exists; touchDown checks
			// hasManager too, so without one a touch only prints to the console.
			if (PurchaseSystem.hasManager()) { // check if purchase system is
				// installed
				PurchaseManagerConfig config = new PurchaseManagerConfig();
				config.addStoreParam("GooglePlay", identifier); // google public key
				config.addOffer(new Offer().setType(OfferType.CONSUMABLE)
						.setIdentifier(IAP_TEST_CONSUMEABLE1));
				config.addOffer(new Offer().setType(OfferType.CONSUMABLE)
						.setIdentifier(IAP_TEST_CONSUMEABLE2));
				config.addOffer(new Offer().setType(OfferType.CONSUMABLE)
						.setIdentifier(IAP_TEST_CONSUMEABLE3));
				// Every callback reports through message(), which defers the text append to the
				// render thread.
				PurchaseSystem.install(new PurchaseObserver() {
					@Override
					public void handleInstall() {
						message(" - purchase manager installed: "
								+ PurchaseSystem.storeName() + ".\n");
						message(" - do a restore to check inventory\n");

					}

					@Override
					public void handleInstallError(Throwable e) {
						message(" - error installing purchase manager: " + e + "\n");
					}

					@Override
					public void handleRestore(Transaction[] transactions) {
						message(" - totally " + transactions.length
								+ " purchased products\n");
						for (int i = 0; i < transactions.length; i++)
							message("   . " + transactions[i].getIdentifier() + "\n");
							message(" - purchasing: "+IAP_TEST_CONSUMEABLE1+".\n");
					}

					@Override
					public void handleRestoreError(Throwable e) {
						message(" - error during purchase manager restore: " + e
								+ "\n");
					}

					@Override
					public void handlePurchase(final Transaction transaction) {
						message(" - purchased: " + transaction.getIdentifier() + "\n");
						Gdx.app.postRunnable(new Runnable() {
							@Override
							public void run() {
								message(" - disposing the purchase manager.\n");
								// Points are added only for a transaction reported as purchased;
								// for example, the three-thousand pack with 500 saved points
								// stores 3500.
								if (transaction.isPurchased()) {
									// credit the points of the pack named in the transaction
									String purchased = transaction.getIdentifier();
									if (IAP_TEST_CONSUMEABLE1.equals(purchased)) {
										Assets.instance().savePoints(Assets.instance().getPoints()+1000);
									} else if (IAP_TEST_CONSUMEABLE2.equals(purchased)) {
										Assets.instance().savePoints(Assets.instance().getPoints()+3000);
									} else if (IAP_TEST_CONSUMEABLE3.equals(purchased)) {
										Assets.instance().savePoints(Assets.instance().getPoints()+8000);
									} else {
										// An identifier outside the three offers adds no points.
										System.out.println("inside default");
									}
									System.out.println("order id "+transaction.getOrderId());
								}
								message("Testing InApp System: COMPLETED\n");

							}
						});
					}

					@Override
					public void handlePurchaseError(Throwable e) {
						message(" - error purchasing: " + e + "\n");
					}

					@Override
					public void handlePurchaseCanceled() {
						message(" - purchase cancelled.\n");
						Gdx.app.postRunnable(new Runnable() {
							@Override
							public void run() {
								message(" - user canceled! - disposing the purchase manager.\n");
								message("Testing InApp System: COMPLETED\n");
							}
						});
					}
				}, config);
			} else
				message(" - no purchase manager found.\n");
		
		Gdx.input.setInputProcessor(this);

		}
		
		// the text is appended on the rendering thread
		synchronized void message(final String message) {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				InAppPurchase.this.message += message;
				
			}
		});
	}
		@Override
		public void show() {
			
		}

		@Override
		public void render(float delta) {
			// Each frame clears to white, then draws the background centred and the packs stacked
			// at y 500, 400 and 300 in the 480 by 800 camera space.
			Gdx.gl.glClearColor( 1, 1, 1, 1 );
		    Gdx.gl.glClear( GL20.GL_COLOR_BUFFER_BIT );
		    batch.setProjectionMatrix(camera.combined);
		    batch.begin();
		    bgSprite.setCenter(MyGdxGame.CAM_WIDTH/2,MyGdxGame.CAM_HEIGHT/2);
		    bgSprite.draw(batch);
		    // These positions also fix the bounding rectangles that touchDown tests, so moving a
		    // sprite here moves its touch area.
		    sprite1000.setCenter(MyGdxGame.CAM_WIDTH/2, 500);
		    sprite1000.draw(batch);
		    sprite3000.setCenter(MyGdxGame.CAM_WIDTH/2, 400);
		    sprite3000.draw(batch);
		    sprite8000.setCenter(MyGdxGame.CAM_WIDTH/2, 300);
		    sprite8000.draw(batch);
		    batch.end();
			
		}

		@Override
		public void resize(int width, int height) {
			
		}

		@Override
		public void pause() {
			
		}

		@Override
		public void resume() {
			
		}

		@Override
		public void hide() {
			
		}

		@Override
		public void dispose() {
			
		}

		

		@Override
		public boolean touchDragged(int screenX, int screenY, int pointer) {
			return false;
		}

		

		@Override
		public boolean scrolled(float amountX, float amountY) {
			return false;
		}

		@Override
		public boolean keyDown(int keycode) {
			System.out.println("keyDown "+keycode);
		// BACK reaches this handler because MyGdxGame catches the back key; returning false leaves
		// the event unconsumed.
		if(keycode == Keys.BACK || keycode == Keys.ESCAPE){
				
				MyGdxGame.game.setScreen(new LevelScreen());
				
			}
			return false;
		}

		@Override
		public boolean keyUp(int keycode) {
			return false;
		}

		@Override
		public boolean keyTyped(char character) {
			return false;
		}

		@Override
		public boolean touchDown(int x, int y, int pointer, int btn) {
			// Converts screen pixels, with y pointing down, into camera coordinates in the shared
			// touchPoint so they compare with the sprite rectangles.
			camera.unproject(MyGdxGame.touchPoint.set(x,y,0));
			//for 1 $
		if(sprite1000.getBoundingRectangle().contains(MyGdxGame.touchPoint.x,MyGdxGame.touchPoint.y)){
			System.out.println("inside 1 $ purchase");
			purchaseNo=1;
			if (PurchaseSystem.hasManager()) { // make sure purchase manager is installed
				// The task runs once after a one-second delay, and the purchase is started from
				// inside it.
				Timer.schedule(new Timer.Task() {
					@Override
					public void run() {
						String IAP_TEST_CONSUMEABLE = "thousand.points.for.one.dollar";
						message(" - purchasing: "+IAP_TEST_CONSUMEABLE +".\n");
						PurchaseSystem.purchase(IAP_TEST_CONSUMEABLE); // initialize the purchase
					}
				}, 1);
			}
			
		}if(sprite3000.getBoundingRectangle().contains(MyGdxGame.touchPoint.x,MyGdxGame.touchPoint.y)){
			System.out.println("inside 2 $ purchase");
			purchaseNo=2;
			if (PurchaseSystem.hasManager()) { // make sure purchase manager is installed
				Timer.schedule(new Timer.Task() {
					@Override
					public void run() {
						String IAP_TEST_CONSUMEABLE = "three.thousand.points.for.two.dollar";
						message(" - purchasing: "+IAP_TEST_CONSUMEABLE +".\n");
						PurchaseSystem.purchase(IAP_TEST_CONSUMEABLE); // initialize the purchase
					}
				}, 1);
			}
		}if(sprite8000.getBoundingRectangle().contains(MyGdxGame.touchPoint.x,MyGdxGame.touchPoint.y)){
			System.out.println("inside 3 $ purchase");
			purchaseNo=3;
			if (PurchaseSystem.hasManager()) { // make sure purchase manager is installed
				Timer.schedule(new Timer.Task() {
					@Override
					public void run() {
						String IAP_TEST_CONSUMEABLE = "eight.thousand.points.for.three.dollars";
						message(" - purchasing: "+IAP_TEST_CONSUMEABLE +".\n");
						PurchaseSystem.purchase(IAP_TEST_CONSUMEABLE); // initialize the purchase
					}
				}, 1);
			}
		}
			// False is returned even when a pack was hit, so the touch is not marked as handled.
			return false;
		}

		@Override
		public boolean touchUp(int x, int y, int pointer, int button) {
			return false;
		}

		

		@Override
		public boolean mouseMoved(int screenX, int screenY) {
			return false;
		}

	}
