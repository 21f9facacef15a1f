package com.ibm.arcs.status.ui.group;

import com.ibm.arcs.status.listener.IStatusListener;
import com.ibm.arcs.status.publish.IStatusPublisher;
import com.ibm.arcs.status.ui.AbstractStatusPublishingComposite;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.widgets.Composite;

/**
 * A composite whose status is the most severe status of its members; it publishes that status
 * whenever a member publishes.
 */
public class GroupStatusPublishingComposite extends AbstractStatusPublishingComposite {

	/**
	 * Members are kept in the order they were added, and ties in severity go to the earliest
	 * member.
	 */
	private final List<IStatusPublisher> publishers = new ArrayList<IStatusPublisher>();

	public GroupStatusPublishingComposite(Composite parent, int style) {
		super(parent, style);
	}

	public void addStatusPublisher(IStatusPublisher publisher) {
		publishers.add(publisher);
		// Adding the same publisher twice lists it twice and registers two listeners, so each of
		// its changes triggers two publishes.
		publisher.addStatusListener(new IStatusListener() {
			public void statusChanged(IStatus status) {
				// The member's status argument is ignored because getStatus rereads every member.
				verifyAndPublishStatus();
			}
		});
	}

	/**
	 * The first of the most severe member statuses; OK when there are no members.
	 */
	@Override
	public IStatus getStatus() {
		IStatus result = Status.OK_STATUS;
		for (IStatusPublisher publisher : publishers) {
			IStatus status = publisher.getStatus();
			// A strict comparison keeps the earlier status on ties. Severities are OK 0, INFO 1,
			// WARNING 2, ERROR 4 and CANCEL 8, so CANCEL outranks ERROR.
			if (status.getSeverity() > result.getSeverity()) {
				result = status;
			}
		}
		return result;
	}
}
