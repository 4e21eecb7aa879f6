/*
 * Inserts the tapped face's code at the cursor of an EditText. The position maps to codes with
 * page * SIZE + position, the same offset FaceAdapter uses. For example, page 1, position 3
 * inserts codes[11]. A FaceLoader.watch on the same EditText then turns the code into an image.
 */
package com.zennelio.miya.d;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.zennelio.miya.a.FaceLoader;
import com.zennelio.miya.uitls.ApplicationUtil;

/**
 * 点击表情：把表情码插入输入框的光标处
 */
public class FaceClickListener implements AdapterView.OnItemClickListener {
	private final FaceLoader loader;
	private final int page;
	private final EditText edit;

	public FaceClickListener(FaceLoader loader, int page, ApplicationUtil app, EditText edit) {
		this.loader = loader;
		this.page = page;
		this.edit = edit;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The EditText must have a cursor, since getSelectionStart gives -1 when it has none.
		edit.getText().insert(edit.getSelectionStart(), loader.codes[page * FaceLoader.SIZE + position]);
	}
}
