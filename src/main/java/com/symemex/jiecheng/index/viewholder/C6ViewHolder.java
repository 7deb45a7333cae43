/*
 * Binds a three-tile row whose middle slot shows either a still image or a video preview, driven
 * by the second entry (index 1) of the layout data's extra items. bindImageList loads the three
 * images and their corner badges, then wires clicks over the left tile, the middle video box and
 * the right tile. bindFloorData reads showtype and the playback fields from extra item 1 and hands
 * them to startPlay. Both methods catch any exception and send it to a debug log, so short lists
 * leave the row partly bound instead of crashing the list.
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
import com.symemex.jiecheng.widget.VideoContainer;
import com.symemex.libcore.utils.LogUtils;
import com.symemex.libcore.utils.StringUtils;

import java.util.List;

public class C6ViewHolder extends BaseExVideoViewHolder {
	private RelativeLayout mRlVideoBox;
	private TextView mTvTitle;
	private CornerBadgeView mIv1, mIv2, mIv3;

	public C6ViewHolder(View itemView, Context context) {
		super(itemView);
		this.mContext = context;
	}

	@Override
	public void initView(View itemView) {
		// The row starts tagged "1"; bindFloorData replaces the tag with "0" when extra item 1 has
		// showtype "0".
		itemView.setTag("1");
		mTvTitle = itemView.findViewById(R.id.id_tv_title);
		mIv1 = itemView.findViewById(R.id.id_iv_1);
		// Only the outer tiles get the holder's own focus listener here; mIv2 gets a focus
		// listener only in bindFloorData, when showtype is "0".
		mIv1.setOnFocusChangeListener(this);
		mIv2 = itemView.findViewById(R.id.id_iv_2);
		mIv3 = itemView.findViewById(R.id.id_iv_3);
		mIv3.setOnFocusChangeListener(this);
		mVideoContainer = itemView.findViewById(R.id.id_video_container);
		mRlVideoBox = itemView.findViewById(R.id.id_rl_2);
		hideClError();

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

	/**
	 * 是否显示标题
	 */
	@Override
	public void isHideGroupTitle(String isHidden, String groupTitle) {
		// Visibility changes only when both strings are non-empty; otherwise the title keeps
		// whatever visibility it already had. "1" shows the title and any other value hides it.
		if (!StringUtils.isEmpty(isHidden) && !StringUtils.isEmpty(groupTitle)) {
			if (isHidden.equals("1")) {
				mTvTitle.setVisibility(View.VISIBLE);
			} else {
				mTvTitle.setVisibility(View.GONE);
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
			// showtype is read first, so extra data with fewer than two items throws before any
			// image or badge is set.
			String showtype = datasDTO.getExtraData().get(1).getShowtype();
			mIv1.setImageUri(imageViewUrlList.get(0));
			mIv2.setImageUri(imageViewUrlList.get(1));
			mIv3.setImageUri(imageViewUrlList.get(2));
			mIv1.setCornerRightUp(cornerMarkBean.get(0).getCornerRightUp());
			mIv1.setCornerLeftUp(cornerMarkBean.get(0).getCornerLeftUp());
			mIv1.setCornerLeftDown(cornerMarkBean.get(0).getCornerLeftDown());
			mIv1.setCornerRightDown(cornerMarkBean.get(0).getCornerRightDown());

			mIv2.setCornerRightUp(cornerMarkBean.get(1).getCornerRightUp());
			mIv2.setCornerLeftUp(cornerMarkBean.get(1).getCornerLeftUp());
			mIv2.setCornerLeftDown(cornerMarkBean.get(1).getCornerLeftDown());
			mIv2.setCornerRightDown(cornerMarkBean.get(1).getCornerRightDown());

			mIv3.setCornerRightUp(cornerMarkBean.get(2).getCornerRightUp());
			mIv3.setCornerLeftUp(cornerMarkBean.get(2).getCornerLeftUp());
			mIv3.setCornerLeftDown(cornerMarkBean.get(2).getCornerLeftDown());
			mIv3.setCornerRightDown(cornerMarkBean.get(2).getCornerRightDown());
			// viewList is shared and reused on every bind, so it is cleared first. The middle slot
			// is the video box rather than mIv2, so middle clicks land on the container.
			viewList.clear();
			viewList.add(mIv1);
			viewList.add(mRlVideoBox);
			viewList.add(mIv3);

			// 点击事件
			for (int index = 0; index < viewList.size(); index++) {
				final int pos = index;
				// In showtype "1" the middle box is tagged with the type of extra item 1.
				if (index == 1 && showtype.equals("1")) {
					String id = datasDTO.getExtraData().get(index).getType();
					viewList.get(index).setTag(id);
				}
				viewList.get(index).setOnClickListener(view -> {
					// pos is captured per iteration. Example: a middle click with showtype "1"
					// first calls isGo2FullPlay with the item type, and falls back to the generic
					// click handler only when that returns false.
					if (pos == 1 && showtype.equals("1")) {
						String id = datasDTO.getExtraData().get(pos).getType();
						if (!isGo2FullPlay(id)) {
							ItemOnClickUtils.indexItemOnClick(viewList.get(pos), datasDTO, pos, mContext);
						}
					} else {
						ItemOnClickUtils.indexItemOnClick(viewList.get(pos), datasDTO, pos, mContext);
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
			baseBindFloorData(datasDTO);
			String showtype = datasDTO.getExtraData().get(1).getShowtype();
			if (showtype.equals("0")) {
				itemView.setTag("0");
				mIv2.setOnFocusChangeListener((v, hasFocus) -> {
					TopStyleUtils.topImageChange2(v, hasFocus);
				});
			}
			// isShowVideoView receives showtype and mIv2; the tag and focus listener set just
			// above apply only in the "0" case.
			isShowVideoView(showtype, mIv2);
			if (mVideoContainer != null) {
				String image = datasDTO.getExtraData().get(1).getImage();
				mVideoContainer.setImageUrl(image);
			}

			String playType = datasDTO.getExtraData().get(1).getType();

			String programCode = datasDTO.getExtraData().get(1).getParam();
			String playUrl = datasDTO.getExtraData().get(1).getPlayurl();

			String eventId = datasDTO.getExtraData().get(1).getMulticastProgramUrl();
			String channelId = datasDTO.getExtraData().get(1).getMulticastChannelId();
			String title = datasDTO.getExtraData().get(1).getName();
			String mgjscode = datasDTO.getExtraData().get(1).getMgjscode();
			String mediaResolution = datasDTO.getExtraData().get(1).getMediaResolution();
			// For play types "5" and "7", the program code becomes the part of contentcode before
			// the first "@". For example, "abc@def" gives "abc". A failure is rethrown and caught
			// by the outer catch, so startPlay is skipped.
			if ("5".equals(playType) || "7".equals(playType)) {
				try {
					programCode = datasDTO.getExtraData().get(1).getContentcode().split("@")[0];
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
			switch (playType) {
				case "1":
					break;
				case "5":
				case "7":
					break;
			}
			// Every argument comes from extra item 1, which is the same entry that feeds the
			// middle slot.
			startPlay(showtype,playType, programCode, playUrl, title, mgjscode,channelId ,eventId , mediaResolution);
		} catch (Exception e) {
			LogUtils.d("bindFloorData exception==" + e.getMessage());
			e.printStackTrace();
		}
	}


}
