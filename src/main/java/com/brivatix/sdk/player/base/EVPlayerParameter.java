/*
 * Carries the live-or-not flag that EVPlayerBase passes to every QualityMonitor call. It can only
 * be built through Builder, where live defaults to true.
 */
package com.brivatix.sdk.player.base;

public class EVPlayerParameter {

  private boolean live;

  public EVPlayerParameter(Builder builder) {
    this.live = builder.live;
  }

  public boolean isLive() {
    return live;
  }

  public static class Builder {

    private boolean live;

    public Builder() {
      live = true;
    }

    public Builder setLive(boolean live) {
      this.live = live;
      return this;
    }

    public EVPlayerParameter build() {
      return new EVPlayerParameter(this);
    }
  }
}
