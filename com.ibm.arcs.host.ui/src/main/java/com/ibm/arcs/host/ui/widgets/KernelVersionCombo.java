/*
 * Shows a labelled read-only combo for the OS version and wraps its current text in a
 * KernelVersion. No items are added here, so the combo starts empty and getValue builds from
 * whatever text the combo holds at that moment. Its status is a fixed OK value, published on each
 * change.
 */
package com.ibm.arcs.host.ui.widgets;

import com.ibm.arcs.host.KernelVersion;
import com.ibm.arcs.status.ui.AbstractStatusPublishingComposite;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class KernelVersionCombo extends AbstractStatusPublishingComposite {
	private Combo combo;
	private Status statusOK = new Status(Status.OK, "KernelTypeCombo" , 10, "everything is alright", null);

	public KernelVersionCombo(Composite parent, int style) {
		super(parent, style);

		FormLayout osParentLayout = new FormLayout();
		setLayout(osParentLayout);

		Label osVersionLabel = new Label(this, SWT.NONE);
		FormData osParentOSVersionLabelData = new FormData();
		osParentOSVersionLabelData.top = new FormAttachment(0, 0);
		osParentOSVersionLabelData.left = new FormAttachment(0, 0);
		osVersionLabel.setLayoutData(osParentOSVersionLabelData);
		osVersionLabel.setText("OS Version");

		combo = new Combo(this, SWT.READ_ONLY);
		FormData comboFormData = new FormData();
		// Sits 10 pixels from the label, top-aligned with it, and has no right attachment, so the
		// combo keeps its preferred width.
		comboFormData.left = new FormAttachment(osVersionLabel, 10, SWT.DEFAULT);
		comboFormData.top = new FormAttachment(osVersionLabel, 0, SWT.TOP);
		combo.setLayoutData(comboFormData);
		combo.select(0);
		combo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				verifyAndPublishStatus();
			}
		});
	}

	public KernelVersion getValue() {
		// Makes a new KernelVersion on each call from the combo's current text, which may be
		// empty.
		return new KernelVersion(combo.getText());
	}

	public IStatus getStatus() {
		return statusOK;
	}
}
