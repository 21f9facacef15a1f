/*
 * Shows a labelled read-only combo for choosing 32 or 64 bit and maps the chosen text to a
 * PlatformBits value. It publishes status on every change, though the status it reports is always
 * OK. Passing SixtyFour to setBitComboBox narrows the list to 64 bit only. Passing any other value
 * restores both choices, and either path leaves the first item selected.
 */
package com.ibm.arcs.host.ui.widgets;

import com.ibm.arcs.host.PlatformBits;
import com.ibm.arcs.status.IStatusProvider;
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

public class BitArchitectureCombo extends AbstractStatusPublishingComposite implements IStatusProvider {
	private Combo combo;
	/**
	 * Item texts must match the literals compared in getValue, or getValue throws.
	 */
	private String[] bits = { "32 Bit", "64 Bit"};
	private String[] resetBits = { "64 Bit"};
	/**
	 * Fixed OK status returned by getStatus, since this combo has no invalid state to report.
	 */
	private Status statusOK = new Status(Status.OK, "com.ibm.arcs.host.ui", 10, "everything is alright", null);
	
	public BitArchitectureCombo(Composite parent, int style) {
		super(parent, style);

		FormLayout osParentLayout = new FormLayout();
		setLayout(osParentLayout);

		Label bitComboLabel = new Label(this, SWT.NONE);
		FormData osParentBitComboLabelData = new FormData();
		osParentBitComboLabelData.top = new FormAttachment(0, 0);
		osParentBitComboLabelData.left = new FormAttachment(0, 0);
		bitComboLabel.setLayoutData(osParentBitComboLabelData);
		bitComboLabel.setText("Bit Architecture");

		combo = new Combo(this, SWT.READ_ONLY);
		combo.setItems(bits);
		FormData comboFormData = new FormData();
		comboFormData.left = new FormAttachment(bitComboLabel, 10, SWT.RIGHT);
		comboFormData.top = new FormAttachment(bitComboLabel, 0, SWT.TOP);
		combo.setLayoutData(comboFormData);
		// Starts on the first item, 32 Bit.
		combo.select(0);
		combo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				verifyAndPublishStatus();
			}
		});
	}
	
	@Override
	protected void checkSubclass() {
		//Allow any widgets to be subclassed
	}

	public PlatformBits getValue() {
		String bitsStr = combo.getText();
		if(bitsStr.equals("32 Bit")){
			return PlatformBits.ThirtyTwo;
		}
		else if(bitsStr.equals("64 Bit")){
			return PlatformBits.SixtyFour;					
		}
		// Reached only when the combo text matches neither literal.
		throw new RuntimeException("Unsupported bits specified");
	}

	public IStatus getStatus() {
		return statusOK;
	}

	public void setBitComboBox(PlatformBits bits) {
		if (bits == PlatformBits.SixtyFour) {
			combo.setText("64 Bit");
			// Replacing the items with the single 64 Bit entry stops the user from picking 32 Bit,
			// and select(0) then shows that entry.
			combo.setItems(resetBits);
			combo.select(0);
		} else {
			resetComboBox();
		}

	}

	private void resetComboBox() {
		// restore both choices only if the list was narrowed to 64 bit
		if (combo.getItemCount() < 2) {
			combo.setItems(bits);
			combo.select(0);
		}
	}
}
