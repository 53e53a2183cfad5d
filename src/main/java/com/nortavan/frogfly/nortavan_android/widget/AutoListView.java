/*
 * ListView with pull-to-refresh through a header row and load-more through a footer row. Touch
 * events drive a four-state header machine. Dragging down from the top reveals the header by
 * changing its top padding. Lifting after pulling past header height plus a threshold switches to
 * loading and calls OnRefreshListener, and setUpdateTime returns the header to idle. The list is
 * its own scroll listener: when scrolling stops with the footer as the last visible row it calls
 * OnLoadListener once and blocks further loads until finishLoading. setResultSize, given each
 * page's size, decides whether more pages remain and which footer text shows. Replacing the scroll
 * listener would stop both first-item tracking and load-more.
 */
package com.nortavan.frogfly.nortavan_android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nortavan.frogfly.nortavan_android.R;
import com.nortavan.frogfly.nortavan_android.util.CommonUtils;

public class AutoListView extends ListView implements AbsListView.OnScrollListener {
	
	public static final int MODE_AUTO = 0;
	public static final int MODE_MANUAL = 1;
	
	//Pull Down Refresh ===============================================================================
	private static final int PULL_DISTANCE_THRESHOLD = 20;
	/**
	 * Header states: IDLE is hidden, PULL is partly shown, RELEASE is pulled far enough to refresh
	 * when lifted, LOADING is a refresh in progress.
	 */
	private static final int STATE_IDLE = 0;
    private static final int STATE_PULL = 1;
    private static final int STATE_RELEASE = 2;
    private static final int STATE_LOADING = 3;
    
    /**
     * True while a drag that began with the list at its top is being tracked; only then do moves
     * change the header.
     */
    private boolean isDragging;
    
    private OnRefreshListener refreshListener;
    private int pullState;

    private TextView headerText;
    private TextView headerSubText;
    private ImageView headerArrow;
    private ProgressBar headerProgress;
    /**
     * Original top padding, restored in the loading state so the whole header shows.
     */
    private int headerPaddingTop;
    private View headerView;
    /**
     * Measured header height; a top padding of minus this value hides the header above the list.
     */
    private int headerHeight;
    private LayoutInflater inflater;
    
    private RotateAnimation flipUpAnimation;
    private RotateAnimation flipDownAnimation;
    
    /**
     * Y position where the tracked drag began; pull distance is measured from here.
     */
    private int touchStartY;
    /**
     * Set by onScroll; 0 means the header row is the first visible item, which is when a pull may
     * start.
     */
    private int firstVisibleItem;
    private int scrollState;
    
    //Load More ===============================================================================
    private boolean isLoading;
    /**
     * Set by setResultSize when a page came back short or empty; while true no further load is
     * requested.
     */
    private boolean isAllLoaded;
    private boolean loadEnable = true;
    
    private OnLoadListener loadListener;
    
    private TextView footerEmptyText;
    private TextView footerPartialText;
    private TextView footerLoadingText;
    private ProgressBar footerProgressBar;
    private View footerView;
    /**
     * Rows per full page; a page of exactly this size means more may follow.
     */
    private int pageSize = 10;
    
    /**
     * Counts the first moves of a gesture; from the fourth move on, a drag can begin mid-gesture
     * once the list reaches the top.
     */
    private int moveCounter = 0;

    public AutoListView(Context context) {
        super(context);
        initView(context);
    }

    public AutoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AutoListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public void setOnRefreshListener(OnRefreshListener refreshListener) {
    	this.refreshListener = refreshListener;
    }
    
    public void setOnLoadListener(OnLoadListener loadListener) {
        // Enabling re-adds the footer, so setting a listener also turns load-more on.
        setLoadEnable(true);
        this.loadListener = loadListener;
    }
    
    public boolean isLoadEnable() {
		return loadEnable;
	}

	public void setLoadEnable(boolean loadEnable) {
		this.loadEnable = loadEnable;
		
		// The footer is removed on every call and added back when loading is enabled.
		removeFooterView(footerView);
		if (loadEnable) addFooterView(footerView);
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	private void initView(Context context) {
    	//animations
    	flipUpAnimation = new RotateAnimation(0, -180,
    			Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    	// Both flips turn the arrow 180 degrees about its centre in 100 ms, and fillAfter keeps
    	// the end angle: up for release, back down for pull.
    	flipUpAnimation.setInterpolator(new LinearInterpolator());
    	flipUpAnimation.setDuration(100);
    	flipUpAnimation.setFillAfter(true);
    	
    	flipDownAnimation = new RotateAnimation(-180 ,0,
    			Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    	flipDownAnimation.setInterpolator(new LinearInterpolator());
    	flipDownAnimation.setDuration(100);
    	flipDownAnimation.setFillAfter(true);
    	
    	inflater = LayoutInflater.from(context);
    	
        footerView = inflater.inflate(R.layout.listview_footer, null);
        footerPartialText = (TextView) footerView.findViewById(R.id.footerPartialText);
        footerEmptyText = (TextView) footerView.findViewById(R.id.footerEmptyText);
        footerLoadingText = (TextView) footerView.findViewById(R.id.footerLoadingText);
        footerProgressBar = (ProgressBar) footerView.findViewById(R.id.footerProgressBar);

        headerView = inflater.inflate(R.layout.listview_head, null);
        headerArrow = (ImageView) headerView.findViewById(R.id.headerArrow);
        headerText = (TextView) headerView.findViewById(R.id.headerText);
        headerSubText = (TextView) headerView.findViewById(R.id.headerSubText);
        headerProgress = (ProgressBar) headerView.findViewById(R.id.headerProgressBar);
        
        
        // Saved before negative padding hides the header, for use in the loading state.
        headerPaddingTop = headerView.getPaddingTop();
        
        // Measured by hand because the header is not laid out yet, so its height would otherwise
        // still be 0.
        measureView(headerView);
        
        
        headerHeight = headerView.getMeasuredHeight();
        // A negative top padding equal to the full height pushes the header out of view.
        setHeaderPadding(-headerHeight);
        
        addHeaderView(headerView);
        addFooterView(footerView);
        
        // Registers itself so onScroll and onScrollStateChanged can feed the pull logic and
        // load-more.
        setOnScrollListener(this);
    }
    
    public void notifyRefresh() {
    	if (this.refreshListener != null) {
    		refreshListener.onRefresh();
    	}
    }
    
    public void notifyLoad() {
    	if (this.loadListener != null) {
    		loadListener.onLoad();
    	}
    }
    
    public void setUpdateTime(String time) {
    	headerSubText.setText(getContext().getString(
    			R.string.last_update_time_format, time));
    	
    	// Setting the time also ends a refresh: the header goes back to idle and hides again.
    	pullState = STATE_IDLE;
    	updateHeaderState();
    }
    
    public void refreshUpdateTime() {

    	setUpdateTime(CommonUtils.formatNow());
    }
    
    public void finishLoading() {
    	// Until this is called, checkLoadMore requests no further page.
    	isLoading = false;
    }

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Stored for handleTouchMove, which only arms release while the list is being
		// touch-scrolled.
		this.scrollState = scrollState;
		
		checkLoadMore(view, scrollState);
	}
	
	private void checkLoadMore(AbsListView view, int scrollState) {
		if (loadEnable && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// Any exception while checking the footer position is swallowed, and no load starts.
			try {
				// Loads only when no load is pending, the footer is the last visible row and the
				// last page was full; e.g. with pageSize 10 and a page of 10, stopping on the
				// footer calls onLoad once.
				if (!isLoading 
						&& view.getLastVisiblePosition() == view.getPositionForView(footerView)
						&& !isAllLoaded) {
					notifyLoad();
					// The flag is set after onLoad returns, so a finishLoading call made inside
					// onLoad is overwritten and loading stays blocked.
					isLoading = true;
				}
			} catch (Exception e) {
			}
		}
	}
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // On touch down a drag is tracked only when the list is already at its top.
                if(firstVisibleItem == 0) {
                    isDragging = true;
                    touchStartY = (int)event.getY();
                }
                moveCounter = 0;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting in PULL snaps back to idle; lifting in RELEASE starts the refresh and
                // calls the listener.
                if(pullState == STATE_PULL) {
                    pullState = STATE_IDLE;
                    updateHeaderState();
                } else if(pullState == STATE_RELEASE) {
                    pullState = STATE_LOADING;
                    updateHeaderState();
                    notifyRefresh();
                }
                
                isDragging = false;
                moveCounter = 0;
                break;
            case MotionEvent.ACTION_MOVE:
            	// Moves one to three only count up; from the fourth move a drag may begin if the
            	// list has since reached the top, starting from the current Y.
            	if(moveCounter > 2) {
            		if(!isDragging && firstVisibleItem == 0) {
            			isDragging = true;
            			touchStartY = (int)event.getY();
            		}
            	} else {
            		moveCounter++;
            	}
                
            	handleTouchMove(event);
            	break;
            default: 
            	moveCounter = 0;
            	break;
        }
        // The event always goes on to ListView, so normal scrolling continues alongside the header
        // pull.
        return super.onTouchEvent(event);
    }
    
    private void handleTouchMove(MotionEvent event) {
    	if(isDragging) {
    		int touchY = (int)event.getY();
    		int pullDistance = touchY - touchStartY;
    		// Padding follows the finger: with an 80 px header and a 50 px pull the padding is
    		// -30, so 50 px of header shows.
    		int paddingTop = pullDistance - headerHeight;
			switch (pullState) {
				case STATE_IDLE:
					// IDLE only switches to PULL here; the padding first changes on the next move.
					if(pullDistance > 0){
			    		pullState = STATE_PULL;
			    		updateHeaderState();
		            }
					break;
				case STATE_PULL:
					setHeaderPadding(paddingTop);
		            // With threshold 20 and an 80 px header, release is armed once the pull
		            // exceeds 100 px during a touch scroll.
		            if(scrollState == SCROLL_STATE_TOUCH_SCROLL && pullDistance > headerHeight + PULL_DISTANCE_THRESHOLD) {
		    			pullState = STATE_RELEASE;
		    			updateHeaderState();
		            }
		            break;
		        case STATE_RELEASE:
		        	setHeaderPadding(paddingTop);
		        	
		        	// Moving back under the threshold returns to PULL; moving above the start
		        	// point returns to IDLE and hides the header.
		        	if (pullDistance > 0 && pullDistance < headerHeight + PULL_DISTANCE_THRESHOLD) {
		        		pullState = STATE_PULL;
		        		updateHeaderState();
		        	} else if (pullDistance <= 0) {
		        		pullState = STATE_IDLE;
		        		updateHeaderState();
		        	}
		        	break;
		        default:
		        	break;
		    }
    	}
    }
    
    /**
     * Only the top padding changes; the other three sides are kept.
     */
    private void setHeaderPadding(int paddingTop) {
    	headerView.setPadding(headerView.getPaddingLeft(),
	               paddingTop,
	               headerView.getPaddingRight(),
	               headerView.getPaddingBottom());
        headerView.invalidate();
    }
    
    public void setResultSize(int resultSize) {
    	// resultSize is the row count of the page just loaded: 0 shows the empty text, 1 to
    	// pageSize-1 the partial text, exactly pageSize the spinner; values above pageSize or
    	// below 0 change nothing.
    	if (resultSize == 0) {
    		isAllLoaded = true;
            footerPartialText.setVisibility(View.GONE);
            footerProgressBar.setVisibility(View.GONE);
            footerLoadingText.setVisibility(View.GONE);
            footerEmptyText.setVisibility(View.VISIBLE);
    	} else if (resultSize > 0 && resultSize < pageSize) {
    		isAllLoaded = true;
            footerPartialText.setVisibility(View.VISIBLE);
            footerProgressBar.setVisibility(View.GONE);
            footerLoadingText.setVisibility(View.GONE);
            footerEmptyText.setVisibility(View.GONE);
    	} else if (resultSize == pageSize) {
    		isAllLoaded = false;
            footerPartialText.setVisibility(View.GONE);
            footerProgressBar.setVisibility(View.VISIBLE);
            footerLoadingText.setVisibility(View.VISIBLE);
            footerEmptyText.setVisibility(View.GONE);
    	}
    }
    
    private void updateHeaderState() {
    	switch (pullState) {
			case STATE_IDLE:
		        // Idle hides the header again and resets the arrow image, cancelling any flip.
		        setHeaderPadding(-headerHeight);
		        headerText.setText(R.string.pull_to_refresh_tip);
		        headerProgress.setVisibility(View.GONE);
		        headerArrow.clearAnimation();
		        headerArrow.setImageResource(R.drawable.pull_to_refresh_arrow);
		        break;
			case STATE_PULL:
				headerArrow.setVisibility(View.VISIBLE);
				headerText.setVisibility(View.VISIBLE);
				headerSubText.setVisibility(View.VISIBLE);
	            headerProgress.setVisibility(View.GONE);
	            headerText.setText(R.string.pull_to_refresh_tip);
	            headerArrow.clearAnimation();
	            headerArrow.setAnimation(flipDownAnimation);
	            break;
	        case STATE_RELEASE:
	        	headerArrow.setVisibility(View.VISIBLE);
	        	headerText.setVisibility(View.VISIBLE);
	        	headerSubText.setVisibility(View.VISIBLE);
	            headerProgress.setVisibility(View.GONE);
	            headerText.setText(R.string.pull_to_refresh_tip);
	            headerText.setText(R.string.release_to_refresh_tip);
	            headerArrow.clearAnimation();
	            headerArrow.setAnimation(flipUpAnimation);
	            break;
	        case STATE_LOADING:
	        	// Restores the saved padding so the full header with its spinner stays visible
	        	// until setUpdateTime.
	        	setHeaderPadding(headerPaddingTop);
	            headerProgress.setVisibility(View.VISIBLE);
	            headerArrow.clearAnimation();
	            headerArrow.setVisibility(View.GONE);
	            headerText.setVisibility(View.GONE);
	        	headerSubText.setVisibility(View.GONE);
	            break;
	        default:
	        	break;
	    }
    }
    
    private void measureView(View child) {
    	// The header is measured with no width limit and, unless it has a positive fixed height,
    	// no height limit, so it reports its natural height.
    	ViewGroup.LayoutParams params = child.getLayoutParams();

        // A view not yet attached may have no layout params, so full width and wrapped height are
        // assumed.
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        int childWidthSpec = ViewGroup.getChildMeasureSpec(0,
                0, params.width);
        
        int lpHeight = params.height;
        
        int childHeightSpec;
        
        if (lpHeight > 0) {

            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
                    MeasureSpec.EXACTLY);

        } else {

            childHeightSpec = MeasureSpec.makeMeasureSpec(0,

            MeasureSpec.UNSPECIFIED);

        }

        child.measure(childWidthSpec, childHeightSpec);
    }
}
