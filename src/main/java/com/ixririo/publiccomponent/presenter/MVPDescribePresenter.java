/*
 * Queues collect and collect-status network tasks on the shared ConcurrenceExcutor. Results reach
 * the caller only through the supplied StoryActionCallback, and start and destory do nothing.
 */
package com.ixririo.publiccomponent.presenter;

import com.jh.app.util.ConcurrenceExcutor;
import com.ixririo.publiccomponent.netapi.AddMVPFavoriteTask;
import com.ixririo.publiccomponent.netapi.GetCollectTask;
import com.ixririo.publiccomponent.util.StoryOperateUtils;
import com.pelmedor.mvpPublicComponentInterface.interfaces.IMVPDescribeVP;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

public class MVPDescribePresenter<T extends StoryOperateUtils.StoryActionCallback>
		implements IMVPDescribeVP.IMVPDescribePresenter<StoryOperateUtils.StoryActionCallback> {

	@Override
	public void start() {

	}

	@Override
	public void destory() {

	}

	@Override
	public void collectStory(MediaDTO dto, StoryOperateUtils.StoryActionCallback cb) {
		// Runs asynchronously, so this method returns before the favorite is added.
		AddMVPFavoriteTask task = new AddMVPFavoriteTask(dto, cb);
		ConcurrenceExcutor.getInstance().addTask(task);
	}

	@Override
	public void getCollectStory(MediaDTO dto, StoryOperateUtils.StoryActionCallback cb) {
		// Only the dto's id is sent to look up its collected state.
		GetCollectTask getCollectTask = new GetCollectTask(dto.getId(), cb);
		ConcurrenceExcutor.getInstance().addTask(getCollectTask);
	}

}
