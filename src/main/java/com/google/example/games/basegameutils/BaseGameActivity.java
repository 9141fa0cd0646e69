package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public abstract class BaseGameActivity
  extends FragmentActivity
  implements GameHelper.GameHelperListener
{
  protected GameHelper m;
  protected boolean o = false;
  protected int n = 1;
  
  protected BaseGameActivity() {}
  
  protected BaseGameActivity(int clients)
  {
    // Stores the clients value only; it must be set before getGameHelper() first builds m, since later changes
    // are not passed on.
    setRequestedClients(clients);
  }
  
  protected void setRequestedClients(int clients)
  {
    this.n = clients;
  }
  
  /**
   * Builds m lazily on first call with the current n and o; later calls return the same instance.
   */
  public GameHelper getGameHelper()
  {
    if (this.m == null)
    {
      this.m = new GameHelper(this, this.n);
      this.m.enableDebugLog(this.o);
    }
    return this.m;
  }
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // m must exist before onStart, onStop and onActivityResult use it, so onCreate guarantees it
    // here.
    if (this.m == null) {
      getGameHelper();
    }
    this.m.setup((GameHelper.GameHelperListener) this);
  }
  
  protected void onStart()
  {
    super.onStart();
    this.m.onStart((Activity) this);
  }
  
  protected void onStop()
  {
    super.onStop();
    this.m.onStop();
  }
  
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwards every result so m can handle its own request codes.
    this.m.onActivityResult(requestCode, resultCode, data);
  }
  
  protected com.google.android.gms.common.api.GoogleApiClient getApiClient()
  {
    return this.m.getApiClient();
  }
  
  protected boolean isSignedIn()
  {
    return this.m.isSignedIn();
  }
  
  protected void beginUserInitiatedSignIn()
  {
    this.m.beginUserInitiatedSignIn();
  }
  
  protected void signOut()
  {
    this.m.signOut();
  }
  
  protected void showAlert(String message)
  {
    this.m.makeSimpleDialog(message).show();
  }
}
