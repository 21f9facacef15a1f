package com.ibm.arcs.ui;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.IStructuredSelection;

public class ProjectUtils {

    /**
     * Uses only the first selected element; returns null for a null or empty selection, or when
     * the element is not adaptable.
     */
    public static IProject getContainingProject(IStructuredSelection selection) {
        IProject project = null;
        if (selection != null && !selection.isEmpty()) {
            Object selectedElement = selection.getFirstElement();
            if (selectedElement instanceof IAdaptable) {
                // The adapter may return null, which the overload below turns into a null project.
                project = ProjectUtils.getContainingProject(((IAdaptable) selectedElement)
                        .getAdapter(IResource.class));
            }
        }
        return project;
    }

    /**
     * @return the project that the given resource resides in. If resource is a project, it is returned. If file is
     *         not in a project, null is returned.
     */
    public static IProject getContainingProject(IResource resource) {
        // The workspace root has no project above it, so it yields null rather than walking
        // upward.
        if (resource == null || resource.getType() == IResource.ROOT) {
            return null;
        }
        IResource current = resource;
        // Walks parents until a project is reached; any non-root resource has a project ancestor,
        // so this ends before reaching the root.
        while (current.getType() != IResource.PROJECT) {
            current = current.getParent();
        }
        return (IProject) current;
    }
}
