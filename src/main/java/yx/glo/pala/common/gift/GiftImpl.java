/*
 * Keeps six gift feeds, each with a list of observers, a repository, a loading flag and a result
 * callback. A request method sets its flag and asks its repository to load. The callback then
 * clears the flag, caches the list back into the repository on code 200, and pushes it to that
 * feed's observers. The special and IM feeds share the type 1 repository, so both read and refill
 * one cache while keeping separate flags. Any code other than 200 only clears the flag. A memory
 * hit calls back before the request method returns, so observers should be registered first.
 */
package yx.glo.pala.common.gift;

import java.util.ArrayList;
import java.util.List;

import callback.ResultCallback;
import yx.glo.pala.data.bean.Gift;
import yx.glo.pala.net.observer.Observer;

public class GiftImpl {

    //////////////////////////////////////////////////////
    /////////////////Observer for gift///////////////////
    /////////////////////////////////////////////////////
    private List<Observer<Gift>> mSpecialGiftObserver = new ArrayList<>();
    /**
     * Bang-bang and special observers receive a single Gift, while the IM, live, luck and spice
     * lists receive the whole list.
     */
    private List<Observer<Gift>> mBangBangGiftObserver = new ArrayList<>();
    private List<Observer<List<Gift>>> mImGiftObserver = new ArrayList<>();
    private List<Observer<List<Gift>>> mLiveGiftObserver = new ArrayList<>();
    private List<Observer<List<Gift>>> mLuckGiftObserver = new ArrayList<>();
    private List<Observer<List<Gift>>> mSpiceGiftObserver = new ArrayList<>();

    //////////////////////////////////////////////////////
    /////////////////Repositories///////////////////
    /////////////////////////////////////////////////////
    private GiftRepository mIMGiftRepositories = new GiftRepository(1);
    /**
     * The type codes 1 to 5 choose which stored gift record each repository reads and writes; the
     * special feed has no repository of its own and reuses the type 1 one declared above.
     */
    private GiftRepository mBangBangGiftRepositories = new GiftRepository(4);
    private GiftRepository mLiveGiftRepositories = new GiftRepository(2);
    private GiftRepository mLuckGiftRepositories = new GiftRepository(3);
    private GiftRepository mSpiceGiftRepositories = new GiftRepository(5);

    /**
     * Each flag stays true from a request call until its callback runs, so repeated requests in
     * between are dropped rather than queued.
     */
    private boolean isSpecialLoading = false;
    private boolean isBangBangLoading = false;
    private boolean isImLoading = false;
    private boolean isLiveLoading = false;
    private boolean isLuckLoading = false;
    private boolean isSpiceLoading = false;

    //////////////////////////////////////////////////////
    /////////////////Handle request's result///////////////////
    /////////////////////////////////////////////////////
    private ResultCallback<List<Gift>> mSpecialHandleWrapper = new ResultCallback<List<Gift>>() {
        // Handles the special feed: the full list is cached into the IM repository, then observers
        // get the first gift whose id equals 50014, or null when none matches.
        @Override
        public void onResult(int code, List<Gift> data, Throwable e) {
            // Cleared before the code check so that a failed load does not block later requests.
            isSpecialLoading = false;
            if (code != 200) {
                return;
            }
            mIMGiftRepositories.cacheGifts(data);
            Gift specialGift = null;
            for (Gift gift : data) {
                // With ids [50010, 50014, 50014] the loop stops at index 1 and the later duplicate
                // is ignored.
                if (50014 == gift.getGiftId()) {
                    specialGift = gift;
                    break;
                }
            }
            for (Observer<Gift> observer : mSpecialGiftObserver) {
                observer.onEvent(specialGift);
            }
        }
    };


    private ResultCallback<List<Gift>> mBangBangHandleWrapper = new ResultCallback<List<Gift>>() {
        @Override
        public void onResult(int code, List<Gift> data, Throwable e) {
            isBangBangLoading = false;
            if (code != 200) {
                return;
            }
            mBangBangGiftRepositories.cacheGifts(data);
            // The list is cached even when empty, but observers hear nothing then; otherwise each
            // gets only the element at index 0.
            if (data != null && data.size() > 0) {
                for (Observer<Gift> observer : mBangBangGiftObserver) {
                    observer.onEvent(data.get(0));
                }
            }
        }
    };

    private ResultCallback<List<Gift>> mImHandleWrapper = new ResultCallback<List<Gift>>() {
        @Override
        public void onResult(int code, List<Gift> data, Throwable e) {
            isImLoading = false;
            if (code != 200) {
                return;
            }
            // Observers get the same instance that was just cached, so an observer that changes it
            // also changes what the next memory hit returns.
            mIMGiftRepositories.cacheGifts(data);
            for (Observer<List<Gift>> observer : mImGiftObserver) {
                observer.onEvent(data);
            }
        }
    };

    private ResultCallback<List<Gift>> mLiveHandleWrapper = new ResultCallback<List<Gift>>() {
        @Override
        public void onResult(int code, List<Gift> data, Throwable e) {
            isLiveLoading = false;
            if (code != 200) {
                return;
            }
            mLiveGiftRepositories.cacheGifts(data);
            for (Observer<List<Gift>> observer : mLiveGiftObserver) {
                observer.onEvent(data);
            }
        }
    };

    private ResultCallback<List<Gift>> mSpiceHandleWrapper = new ResultCallback<List<Gift>>() {
        @Override
        public void onResult(int code, List<Gift> data, Throwable e) {
            isSpiceLoading = false;
            if (code != 200) {
                return;
            }
            mSpiceGiftRepositories.cacheGifts(data);
            for (Observer<List<Gift>> observer : mSpiceGiftObserver) {
                observer.onEvent(data);
            }
        }
    };

    private ResultCallback<List<Gift>> mLuckHandleWrapper = new ResultCallback<List<Gift>>() {
        @Override
        public void onResult(int code, List<Gift> data, Throwable e) {
            isLuckLoading = false;
            if (code != 200) {
                return;
            }
            mLuckGiftRepositories.cacheGifts(data);
            for (Observer<List<Gift>> observer : mLuckGiftObserver) {
                observer.onEvent(data);
            }
        }
    };


    //////////////////////////////////////////////////////
    /////////////////set observer///////////////////
    /////////////////////////////////////////////////////

    public void observeImGiftReceipt(Observer<List<Gift>> observer, boolean isAdd) {
        // Adding does not check for duplicates, so an observer added twice is notified twice per
        // result; removal drops only one occurrence.
        if (isAdd) {
            mImGiftObserver.add(observer);
        } else {
            mImGiftObserver.remove(observer);
        }
    }


    public void observeBangBangGiftReceipt(Observer<Gift> observer, boolean isAdd) {
        if (isAdd) {
            mBangBangGiftObserver.add(observer);
        } else {
            mBangBangGiftObserver.remove(observer);
        }
    }


    public void observeLiveGiftReceipt(Observer<List<Gift>> observer, boolean isAdd) {
        if (isAdd) {
            mLiveGiftObserver.add(observer);
        } else {
            mLiveGiftObserver.remove(observer);
        }
    }


    public void observeLuckGiftReceipt(Observer<List<Gift>> observer, boolean isAdd) {
        if (isAdd) {
            mLuckGiftObserver.add(observer);
        } else {
            mLuckGiftObserver.remove(observer);
        }
    }

    public void observeSpiceGiftReceipt(Observer<List<Gift>> observer, boolean isAdd) {
        if (isAdd) {
            mSpiceGiftObserver.add(observer);
        } else {
            mSpiceGiftObserver.remove(observer);
        }
    }


    public void observeSpecialGiftReceipt(Observer<Gift> observer, boolean isAdd) {
        if (isAdd) {
            mSpecialGiftObserver.add(observer);
        } else {
            mSpecialGiftObserver.remove(observer);
        }
    }


    public void requestSpecialGift() {
        // The special request shares the IM repository but not the IM flag, so a special and an IM
        // load can both be in flight against the same cache.
        if (isSpecialLoading) {
            return;
        }
        isSpecialLoading = true;
        mIMGiftRepositories.load(mSpecialHandleWrapper);
    }

    public void requestBangBangGift() {
        if (isBangBangLoading)
            return;
        isBangBangLoading = true;
        mBangBangGiftRepositories.load(mBangBangHandleWrapper);
    }

    public void requestImGift() {
        if (isImLoading)
            return;
        isImLoading = true;
        mIMGiftRepositories.load(mImHandleWrapper);
    }

    public void requestLiveGift() {
        if (isLiveLoading)
            return;
        isLiveLoading = true;
        mLiveGiftRepositories.load(mLiveHandleWrapper);
    }

    public void requestLuckGift() {
        if (isLuckLoading)
            return;
        isLuckLoading = true;
        mLuckGiftRepositories.load(mLuckHandleWrapper);
    }

    public void requestSpiceGift() {
        if (isSpiceLoading)
            return;
        isSpiceLoading = true;
        mSpiceGiftRepositories.load(mSpiceHandleWrapper);
    }


}
