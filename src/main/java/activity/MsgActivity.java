/*
 * Message-center menu: it adds three rows under the base title bar, with the close button shown,
 * and routes their clicks. The comment row opens MsgDetailActivity with type 1, the praise row
 * opens it with type 3, and the setting row opens SetActivity.
 */
package activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.fenvenix.R;

/**
 * 消息中心
 * 
 */
public class MsgActivity extends BaseActivity {
	private Context					context;
	private LinearLayout			linear_comment;			// 评论
	private LinearLayout			linear_praise;			// 赞
	private LinearLayout			linear_setting;			// 设定

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		context = this;
		View view = View.inflate(context, R.layout.activity_msg, null );
		addView( view );
		hiddenLeftButton( false );
		setTitleText( getString( R.string.msg_title ) );
		init();
		addListener();
	}

	private void init() {
		linear_comment = ( LinearLayout ) findViewById( R.id.linear_comment );
		linear_praise = ( LinearLayout ) findViewById( R.id.linear_praise );
		linear_setting = ( LinearLayout ) findViewById( R.id.linear_setting );
	}

	private void addListener() {
		linear_comment.setOnClickListener( this );
		linear_praise.setOnClickListener( this );
		linear_setting.setOnClickListener( this );
	}

	/**
	 * super.onClick comes first so the inherited close button still works.
	 * FLAG_ACTIVITY_SINGLE_TOP reuses the target activity if it is already on top of the task
	 * instead of stacking a second copy.
	 */
	@Override
	public void onClick( View v ) {
		super.onClick( v );

		int id = v.getId();
		if ( id == R.id.linear_comment ) {
			Intent intent = new Intent( context,MsgDetailActivity.class );
			intent.setFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP );	
			intent.putExtra("type", 1);
			startActivity(intent);
		} else if ( id == R.id.linear_praise ) {
			Intent intent = new Intent( context,MsgDetailActivity.class );
			intent.setFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP );	
			intent.putExtra("type", 3);
			startActivity(intent);
		} else if ( id == R.id.linear_setting ) {
			Intent intent = new Intent( context,SetActivity.class ).setFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP );
			startActivity(intent);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
