package com.org.wohome.video.module.Applied.adapter;

import android.content.Context;

import com.org.wohome.video.library.data.entity.Category;

import java.util.List;

/**
 * List adapter for the education categories; rows are the same as the game categories'.
 */
public class EduAdapt extends GameAdapt {

	public EduAdapt(Context context, List<Category> categoryList) {
		super(context, categoryList);
	}
}
