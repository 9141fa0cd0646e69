package com.google.example.games.basegameutils;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Owns one GameHelper and forwards onCreate, onStart, onStop and activity results to it.
 */
public abstract class BaseGameActivity
  extends FragmentActivity
  implements GameHelper.GameHelperListener
{
  protected GameHelper mHelper;
  /**
   * Read only when getGameHelper first builds mHelper.
   */
  protected boolean mDebugLog = false;
  /**
   * Passed to the GameHelper constructor the first time it is built.
   */
  protected int mRequestedClients = 1;
  
  /**
   * Keeps mRequestedClients at its default of 1.
   */
  protected BaseGameActivity() {}
  
  protected BaseGameActivity(int clients)
  {
    // Stores the clients value only; it must be set before getGameHelper() first builds mHelper, since later changes
    // are not passed on.
    setRequestedClients(clients);
  }
  
  protected void setRequestedClients(int clients)
  {
    this.mRequestedClients = clients;
  }
  
  /**
   * Builds mHelper lazily on first call with the current mRequestedClients and mDebugLog; later calls return the same instance.
   */
  public GameHelper getGameHelper()
  {
    if (this.mHelper == null)
    {
      this.mHelper = new GameHelper(this, this.mRequestedClients);
      this.mHelper.enableDebugLog(this.mDebugLog);
    }
    return this.mHelper;
  }
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // mHelper must exist before onStart, onStop and onActivityResult use it, so onCreate guarantees it
    // here.
    if (this.mHelper == null) {
      getGameHelper();
    }
    // setup is called once per onCreate, with this activity as the listener.
    this.mHelper.setup(this);
  }
  
  protected void onStart()
  {
    super.onStart();
    this.mHelper.onStart(this);
  }
  
  protected void onStop()
  {
    super.onStop();
    this.mHelper.onStop();
  }
  
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwards every result so mHelper can handle its own request codes.
    this.mHelper.onActivityResult(requestCode, resultCode, data);
  }
  
  /**
   * These delegate to mHelper, which stays null until getGameHelper or onCreate has run.
   */
  protected com.google.android.gms.common.api.GoogleApiClient getApiClient()
  {
    return this.mHelper.getApiClient();
  }
  
  protected boolean isSignedIn()
  {
    return this.mHelper.isSignedIn();
  }
  
  protected void beginUserInitiatedSignIn()
  {
    this.mHelper.beginUserInitiatedSignIn();
  }
  
  protected void signOut()
  {
    this.mHelper.signOut();
  }
  
  protected void showAlert(String message)
  {
    this.mHelper.makeSimpleDialog(message).show();
  }
}
