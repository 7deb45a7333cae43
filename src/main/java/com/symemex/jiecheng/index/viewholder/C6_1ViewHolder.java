/*
 * Binds a row with a fixed left tile, a rotating banner in the middle container and a fixed right
 * tile. bindImageList expects at least five image URLs and corner marks: index 0 goes to the left
 * tile, index 4 to the right tile, and bindBanner gives the banner every entry except the first
 * and last. Clicks map back to data positions: the left tile sends 0, the banner sends 1 plus its
 * current real position, and the right tile sends 4. bindFloorData does only the base binding.
 */
package com.symemex.jiecheng.index.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendarel.bean.GetLayoutBean;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.index.bean.CornerMarkBean;
import com.symemex.jiecheng.utils.ItemOnClickUtils;
import com.symemex.jiecheng.utils.TopStyleUtils;
import com.symemex.jiecheng.widget.CornerBadgeView;
import com.symemex.jiecheng.widget.banner.Banner;
import com.symemex.libcore.utils.LogUtils;
import com.symemex.libcore.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class C6_1ViewHolder extends BaseBannerViewHolder {
	private TextView mTvTitle;
	private Banner mBanner2;
	/**
	 * Holds the banner position read at the most recent middle click; it stays -1 until the first
	 * such click.
	 */
	private Integer pointIndex = -1;
	private CornerBadgeView mIv1, mIv3;
	private RelativeLayout mRv2;
	private Context mContext;

	public C6_1ViewHolder(View itemView, Context context) {
		super(itemView);
		this.mContext = context;
	}

	@Override
	public void initView(View itemView) {
		mTvTitle = itemView.findViewById(R.id.id_tv_title);
		mIv1 = itemView.findViewById(R.id.id_iv_1);
		mBanner2 = itemView.findViewById(R.id.c6_banner_1_2);
		mBanner2.setDelayTime(3000);
		mIv3 = itemView.findViewById(R.id.id_iv_3);
		mRv2 = itemView.findViewById(R.id.id_Rv_2);
		mIv1.setOnFocusChangeListener(this);
		// The middle container uses topImageChange2 for focus styling, while both side tiles use
		// the holder's own listener.
		mRv2.setOnFocusChangeListener((v, hasFocus) -> {
			TopStyleUtils.topImageChange2(v, hasFocus);
		});
		mIv3.setOnFocusChangeListener(this);
	}

	@Override
	public void bindViews() {

	}


	/**
	 * 设置标题
	 */
	@Override
	public void setGroupTitle(String groupTitle) {
		mTvTitle.setText(groupTitle);
	}

	@Override
	public void isHideGroupTitle(String isHidden, String groupTitle) {
		if (!StringUtils.isEmpty(isHidden)) {
			if (!StringUtils.isEmpty(groupTitle)) {

			}
		}
	}

	/**
	 * 绑定图片
	 *
	 * @param imageViewUrlList 整组图片
	 */
	@Override
	public void bindImageList(List<String> imageViewUrlList, List<CornerMarkBean> cornerMarkBean, GetLayoutBean.DataBean datasDTO) {

		try {

			List<String> imageViews = null;
			// A null second list makes bindBanner build only the image list. The banner is set
			// before the side tiles, so a list shorter than five still gets a banner before the
			// index-4 lookup throws.
			bindBanner(imageViewUrlList, imageViews);
			mIv1.setImageUri(imageViewUrlList.get(0));
			mIv3.setImageUri(imageViewUrlList.get(4));
			mIv1.setCornerRightUp(cornerMarkBean.get(0).getCornerRightUp());
			mIv1.setCornerLeftUp(cornerMarkBean.get(0).getCornerLeftUp());
			mIv1.setCornerLeftDown(cornerMarkBean.get(0).getCornerLeftDown());
			mIv1.setCornerRightDown(cornerMarkBean.get(0).getCornerRightDown());

			mIv3.setCornerRightUp(cornerMarkBean.get(4).getCornerRightUp());
			mIv3.setCornerLeftUp(cornerMarkBean.get(4).getCornerLeftUp());
			mIv3.setCornerLeftDown(cornerMarkBean.get(4).getCornerLeftDown());
			mIv3.setCornerRightDown(cornerMarkBean.get(4).getCornerRightDown());

			viewList.clear();
			viewList.add(mIv1);
			viewList.add(mRv2);
			viewList.add(mIv3);
			for (int i = 0; i < viewList.size(); i++) {
				final int pos = i;
				viewList.get(pos).setOnClickListener(view -> {
					if (pos == 0) {
						ItemOnClickUtils.indexItemOnClick(viewList.get(pos), datasDTO, pos, mContext);
					} else if (pos == 1) {
						// The position is read at click time, so the click reflects the slide
						// being shown. Example: slide 2 gives position 1 + 2 = 3.
						pointIndex = mBanner2.getRealPosition();
						ItemOnClickUtils.indexItemOnClick(viewList.get(pos), datasDTO, pos + pointIndex, mContext);
					} else {
						// Only the right tile reaches this branch, so pos + 2 is always 4,
						// matching the image index used for it.
						ItemOnClickUtils.indexItemOnClick(viewList.get(pos), datasDTO, pos + 2, mContext);
					}
				});
			}

		} catch (Exception e) {
			LogUtils.d("bindImage exception==" + e.getMessage());
			e.printStackTrace();
		}


	}

	@Override
	public void bindFloorData(GetLayoutBean.DataBean datasDTO, int index) {
		try {
			// No playback or per-item fields are bound here, unlike the video row.
			baseBindFloorData(datasDTO);
		} catch (Exception e) {
			LogUtils.d("bindFloorData exception==" + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * 去掉首尾两张图片后设置轮播
	 */
	@Override
	public void bindBanner(List<String> imageViews, List<String> urlList) {
		final List<String> imageViews_fix = new ArrayList<>();
		List<String> urlList_fix = new ArrayList<>();
		// The first and last indices are skipped. A size of 5 keeps indices 1, 2 and 3, and a size
		// of 2 or less leaves the banner list empty.
		int size = imageViews.size();
		for (int i = 0; i < size; i++) {
			if (i != 0 && i != size - 1) {
				imageViews_fix.add(imageViews.get(i));
				// When URLs are given, each is copied from the same index as its image, so the two
				// lists stay aligned.
				if (urlList != null) {
					urlList_fix.add(urlList.get(i));
				}
			}
		}

		setBanner(mBanner2, imageViews_fix, urlList_fix);

	}


}
