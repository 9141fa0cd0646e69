package com.google.a.a.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.j;

public abstract class a
  extends j
  implements com.google.a.a.a.b.a
{
  protected com.google.a.a.a.b m;
  protected boolean o = false;
  protected int n = 1;
  
  protected a() {}
  
  protected a(int clients)
  {
    // Stores the clients value only; it must be set before f() first builds m, since later changes
    // are not passed on.
    b(clients);
  }
  
  protected void b(int clients)
  {
    this.n = clients;
  }
  
  /**
   * Builds m lazily on first call with the current n and o; later calls return the same instance.
   */
  public com.google.a.a.a.b f()
  {
    if (this.m == null)
    {
      this.m = new com.google.a.a.a.b(this, this.n);
      this.m.a(this.o);
    }
    return this.m;
  }
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // m must exist before onStart, onStop and onActivityResult use it, so onCreate guarantees it
    // here.
    if (this.m == null) {
      f();
    }
    this.m.a((com.google.a.a.a.b.a) this);
  }
  
  protected void onStart()
  {
    super.onStart();
    this.m.a((Activity) this);
  }
  
  protected void onStop()
  {
    super.onStop();
    this.m.d();
  }
  
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwards every result so m can handle its own request codes.
    this.m.a(requestCode, resultCode, data);
  }
  
  protected com.google.android.gms.common.api.c g()
  {
    return this.m.b();
  }
  
  protected boolean h()
  {
    return this.m.c();
  }
  
  protected void i()
  {
    this.m.f();
  }
  
  protected void j()
  {
    this.m.e();
  }
  
  protected void a(String message)
  {
    this.m.b(message).show();
  }
}
