/*
 * Single display callback taking a list of MoiveTheme entries.
 */
package com.org.wohome.video.module.Movies.viewInterface;

import com.org.wohome.video.library.data.entity.MoiveTheme;

import java.util.List;

public interface MovieThemeView {
    void show(List<MoiveTheme> list);
}
