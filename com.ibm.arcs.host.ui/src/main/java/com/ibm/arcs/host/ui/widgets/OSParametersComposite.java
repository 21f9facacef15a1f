/*
 * Stacks the kernel type combo above the kernel version combo, puts the bit architecture combo to
 * the right of the version combo, and registers all three as status publishers of this group.
 * getValue reads the three combos at call time into one OSParameters. setBitArchitecture passes
 * its value to the bit combo, which narrows or restores its choices.
 */
package com.ibm.arcs.host.ui.widgets;

import com.ibm.arcs.host.PlatformBits;
import com.ibm.arcs.status.ui.group.GroupStatusPublishingComposite;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Composite;

public class OSParametersComposite extends GroupStatusPublishingComposite {
	private KernelTypeCombo kernelTypeCombo;
	private KernelVersionCombo kernelVersionCombo;
	private BitArchitectureCombo bitCombo;
	
	public OSParametersComposite(final Composite parent, final int style){
		super(parent, style);
		FormLayout osParentLayout = new FormLayout();
		this.setLayout(osParentLayout);

		kernelTypeCombo = new KernelTypeCombo(this, SWT.NONE);
		FormData osParentKernelTypeLabelData = new FormData();
		osParentKernelTypeLabelData.top = new FormAttachment(0, 0);
		osParentKernelTypeLabelData.left = new FormAttachment(0, 0);
		kernelTypeCombo.setLayoutData(osParentKernelTypeLabelData);
		this.addStatusPublisher(kernelTypeCombo);

		kernelVersionCombo = new KernelVersionCombo(this, SWT.NONE);
		FormData osParentKernelVersionLabelData = new FormData();
		// The version row sits 10 pixels below the type row and lines up with its left edge.
		osParentKernelVersionLabelData.top = new FormAttachment(kernelTypeCombo, 10, SWT.BOTTOM);
		osParentKernelVersionLabelData.left = new FormAttachment(kernelTypeCombo, 0, SWT.LEFT);
		kernelVersionCombo.setLayoutData(osParentKernelVersionLabelData);
		this.addStatusPublisher(kernelVersionCombo);

		bitCombo = new BitArchitectureCombo(this, SWT.NONE);
		FormData bitComboFormData = new FormData();
		// The bit combo sits 10 pixels past the version combo and is top-aligned with it, so the
		// two share a row.
		bitComboFormData.left = new FormAttachment(kernelVersionCombo, 10, SWT.DEFAULT);
		bitComboFormData.top = new FormAttachment(kernelVersionCombo, 0, SWT.TOP);
		bitCombo.setLayoutData(bitComboFormData);
		this.addStatusPublisher(bitCombo);
	}
	
	public OSParameters getValue(){
		// Can throw the RuntimeException from BitArchitectureCombo.getValue if the bit text
		// matches neither choice.
		return new OSParameters(kernelTypeCombo.getValue(), kernelVersionCombo.getValue(), bitCombo.getValue());
	}
	public void setBitArchitecture(PlatformBits bits){
		this.bitCombo.setBitComboBox(bits);
	}

}
