/*
 * Loads saved favorites from the local database and turns each entity into a post-list item,
 * appending it to the activity's favorites list for the adapter.
 */
package com.evrario.bbs;

import com.evrario.bbs.bean.SG_PlatePostLists_DTO;
import com.evrario.bbs.dao.ForumDao;
import com.evrario.bbs.data.PostsEntity;
import com.evrario.bbs.task.BaseTask;
import com.evrario.bbs.task.TaskResult;

import java.util.List;

final class CollectionPostsLoadTask extends BaseTask {

	final SG_CollectionPostsActivity activity;

	CollectionPostsLoadTask(SG_CollectionPostsActivity activity) {
		this.activity = activity;
	}

	protected TaskResult onProgress() {

		// A new ForumDao is created on every run and kept on the activity.
		activity.favoriteDao = new ForumDao(activity);
		try {
			activity.posts = activity.favoriteDao.getFavorites();
			for (final PostsEntity favorite : (List<PostsEntity>) activity.posts) {
				// Fields are mapped as title to form hash, links to signature, plate to time and
				// moderator to title.
				final SG_PlatePostLists_DTO posts = new SG_PlatePostLists_DTO();
				posts.setFormHash(favorite.getTitle());
				posts.setSignature(favorite.getLinks());
				posts.setTime(favorite.getPlate());
				posts.setTitle(favorite.getModerator());
				// Items are appended, so callers clear favorites before reloading; items added
				// before an exception stay in the list.
				activity.favorites.add(posts);
			}
			return TaskResult.OK;
		} catch (Exception e) {
			return TaskResult.FAILED;
		}
	}
}
