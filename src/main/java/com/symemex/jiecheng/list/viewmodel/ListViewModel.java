/*
 * Holds the list screen's LiveData for tags, a tag's first content page, later content pages and
 * the focused content position. Each is filled by posting from HomeHttpUtils callbacks or from
 * adapter calls. A one-shot flag set by setFocusContent2Tag makes the next content request of
 * either kind return without loading, and that request then clears the flag.
 */
package com.symemex.jiecheng.list.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.zendarel.bean.GetcontentlistBean;
import com.zendarel.bean.GettagslistBean;
import com.zendarel.httputils.HomeHttpUtils;
import com.symemex.libcore.utils.LogUtils;
import com.symemex.libcore.viewmodel.BaseVM;

public class ListViewModel extends BaseVM {

    public MutableLiveData<GettagslistBean> tagsData = new MutableLiveData<>();
    public MutableLiveData<GetcontentlistBean> contentListData = new MutableLiveData<>();
    public MutableLiveData<GetcontentlistBean> contentListPageData = new MutableLiveData<>();
    public MutableLiveData<Integer> contentPositionData = new MutableLiveData<>();

    private String mCatalogId;
    private boolean focusContent2Tag = false;


    /**
     * 标签
     */
    public void getTagsData(String activityType){
        // A null result posts nothing, so observers keep the last tag list.
        HomeHttpUtils.gettagslist(activityType, bean -> {
            if(bean != null) {
                tagsData.postValue(bean);
            }
        });
    }

    public void getContentList(String catalogId, String pageIndex, String pageSize) {
        LogUtils.d("catalogId=" + catalogId + " focusContent2Tag=" + focusContent2Tag);
        LogUtils.d("pageindex=" + pageIndex + " pagesize=" + pageSize);
        // Stored before the skip check, so getmCatalogId reports the latest requested tag even
        // when its load was skipped.
        mCatalogId = catalogId;

        // 焦点从内容返回标签时跳过一次加载
        if(focusContent2Tag) {
            focusContent2Tag = false;
            return;
        }
        // Only non-null results are posted; postValue delivers on the main thread, and several
        // posts made before delivery reach observers only as the last value.
        HomeHttpUtils.getcontentlistInListPage(catalogId, pageIndex, pageSize, bean -> {
            if (bean != null) {
                contentListData.postValue(bean);
            }
        });

    }

    /**
     * Same rules as getContentList, but results go to contentListPageData, a failed page as null.
     * This keeps later pages apart from a tag's first page.
     */
    public void getContentListPage(String catalogId, String pageIndex, String pageSize) {
        LogUtils.d("catalogId=" + catalogId + " focusContent2Tag=" + focusContent2Tag);
        LogUtils.d("pageindex=" + pageIndex + " pagesize=" + pageSize);
        mCatalogId = catalogId;

        // 焦点从内容返回标签时跳过一次加载
        if(focusContent2Tag) {
            focusContent2Tag = false;
            return;
        }
        HomeHttpUtils.getcontentlistInListPage(catalogId, pageIndex, pageSize, bean -> contentListPageData.postValue(bean));

    }

    public void getContentPosition(int position) {
        // Called from a content row gaining focus; observers receive the adapter position as
        // bound.
        contentPositionData.postValue(position);
    }

    public String getmCatalogId() {
        return mCatalogId;
    }

    public void setFocusContent2Tag(boolean focusContent2Tag) {
        this.focusContent2Tag = focusContent2Tag;
    }
}
