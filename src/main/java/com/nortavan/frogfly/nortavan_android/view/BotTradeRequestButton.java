/*
 * A button that runs one trade call for a bot offer at a time. sendTradeRequest sets a busy flag,
 * disables the button, and either looks up the offer's state or posts the offer on an IO thread.
 * The result comes back on the main thread. onTradeResponse copies a usable state into the offer
 * and runs the success action. onTradeError or onTradeFinished then clears the flag and enables
 * the button again.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.Button;

import com.nortavan.frogfly.nortavan_android.model.BotOffer;
import com.nortavan.frogfly.nortavan_android.model.BotOfferState;
import com.nortavan.frogfly.nortavan_android.model.BotTradeAllInfo;
import com.nortavan.frogfly.nortavan_android.webapi.WebAPI;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BotTradeRequestButton extends Button {
    /**
     * Volatile so a write on one thread is seen on others. It is set true before a call starts,
     * and only the error or completion handler sets it back to false.
     */
    private volatile boolean requesting;

    public BotTradeRequestButton(Context context) {
        super(context);
    }

    public BotTradeRequestButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BotTradeRequestButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void sendTradeRequest(BotTradeAllInfo botTradeInfo, BotTradeAction successAction) {
        final BotOffer botOffer = botTradeInfo.getOffer();
        final long tid = botOffer.getTid();

        // Taps made while a call is in flight are ignored, not queued.
        if (!requesting) {
            requesting = true;
            this.setEnabled(false);

            Observable<BotOfferState> observable;

            // An offer that cannot be requested only has its current state fetched. Any other
            // offer is posted.
            if (!botOffer.isCanRequest()) {
                Log.w("BotOffer","click refresh button, botOffer.isCanRequest()==false");
                observable = WebAPI.getBotOfferState(tid);
            } else {
                Log.w("BotOffer", "click refresh button, botOffer.isCanRequest()==true");
                observable = WebAPI.postBotOffer(tid);
            }

            observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    state -> onTradeResponse(tid, botOffer, successAction, state),
                    this::onTradeError,
                    this::onTradeFinished
                );
        }
    }

    static void onTradeResponse(long tid, BotOffer botOffer, BotTradeAction successAction, BotOfferState state) {
        // A null state, or one with tid 0, is dropped: the offer keeps its old values and the
        // success action does not run.
        if (state != null && state.getTid() != 0) {
            Log.i("BotOffer", "response tid=" + tid + ",botOfferState.status=" + state.getOfferStatusText());
            botOffer.fillBotOfferState(state);

            if (successAction != null) {
                successAction.perform();
            }
        }
    }

    /**
     * An RxJava 1 stream ends with either onError or onCompleted, never both, so each handler must
     * reset the flag and the button itself.
     */
    final void onTradeError(Throwable t) {
        Log.i("BotOffer","response err");
        WebAPI.showError(this.getContext(), t);
        requesting = false;
        this.setEnabled(true);
    }

    final void onTradeFinished() {
        requesting = false;
        this.setEnabled(true);
    }
}
