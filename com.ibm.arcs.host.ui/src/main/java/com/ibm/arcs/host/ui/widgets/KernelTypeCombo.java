/*
 * Shows a labelled read-only combo that lists the display name of every KernelType except UNKNOWN,
 * in enum order, and maps the selection back to a KernelType. Its status is a fixed OK value,
 * published on each change through the inherited verifyAndPublishStatus.
 */
package com.ibm.arcs.host.ui.widgets;

import com.ibm.arcs.host.KernelType;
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

public class KernelTypeCombo extends AbstractStatusPublishingComposite {
	private Combo combo;
	private Status statusOK = new Status(Status.OK, "KernelTypeCombo", 10, "everything is alright", null);
	
	public KernelTypeCombo(Composite parent, int style) {
		super(parent, style);

		FormLayout osParentLayout = new FormLayout();
		setLayout(osParentLayout);

		Label kernelLabel = new Label(this, SWT.NONE);
		FormData osParentKernelLabelData = new FormData();
		osParentKernelLabelData.top = new FormAttachment(0, 0);
		osParentKernelLabelData.left = new FormAttachment(0, 0);
		kernelLabel.setLayoutData(osParentKernelLabelData);
		kernelLabel.setText("Kernel Type");

		combo = new Combo(this, SWT.READ_ONLY);
		FormData comboFormData = new FormData();
		// The right edge is pinned to the composite's right side, so the combo stretches from 5
		// pixels past the label to the edge.
		comboFormData.right = new FormAttachment(100, 0);
		comboFormData.top = new FormAttachment(kernelLabel, 0, SWT.TOP);
		comboFormData.left = new FormAttachment(kernelLabel, 5, SWT.RIGHT);
		combo.setLayoutData(comboFormData);

		populateComboItems();
		

		// Selects the first listed type, which works only because populateComboItems has already
		// added the items.
		combo.select(0);
		combo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				verifyAndPublishStatus();
			}
		});
	}
	
	private void populateComboItems(){
		for(KernelType type : KernelType.values()){
			// UNKNOWN stays out of the list, and getValue returns it only when nothing is
			// selected.
			if(type != KernelType.UNKNOWN){
				combo.add(type.getDisplayName());
			}
		}
	}

	public KernelType getValue() {
		 int index;
		 // Looks up the selected item's text by display name, and with no selection (index -1)
		 // returns UNKNOWN instead.
		 if((index = combo.getSelectionIndex()) != -1){
			 return KernelType.valueOfDisplayedName(combo.getItem(index));
		 }
		 return KernelType.UNKNOWN;
	}

	public IStatus getStatus() {
		return statusOK;
	}
}
