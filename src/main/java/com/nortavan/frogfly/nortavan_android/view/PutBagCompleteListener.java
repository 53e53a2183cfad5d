package com.nortavan.frogfly.nortavan_android.view;

/**
 * Reloadable hook. Each call hands the fragment the inventory its view has loaded.
 */
final class PutBagCompleteListener implements Reloadable {
  private final PutBagItemsFragment fragment;

  private PutBagCompleteListener(PutBagItemsFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onReload() {
    fragment.onInventoryLoaded();
  }

  public static Reloadable create(PutBagItemsFragment fragment) {
    return new PutBagCompleteListener(fragment);
  }
}
