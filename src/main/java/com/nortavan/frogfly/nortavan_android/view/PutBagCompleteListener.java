package com.nortavan.frogfly.nortavan_android.view;

/**
 * Reloadable hook. Each reload request makes the fragment load its inventory again.
 */
final class PutBagCompleteListener implements Reloadable {
  private final PutBagItemsFragment fragment;

  private PutBagCompleteListener(PutBagItemsFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onReload() {
    fragment.loadInventory();
  }

  public static Reloadable create(PutBagItemsFragment fragment) {
    return new PutBagCompleteListener(fragment);
  }
}
