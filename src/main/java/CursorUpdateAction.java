/*
 * Swing action that flips its owner's highlightState between 1 and 0 on each firing and repaints
 * it; GraphFrame fires it from a one-second Timer so the chosen pattern flashes.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CursorUpdateAction extends AbstractAction {
    boolean shouldDraw;
    final GraphFrame owner;

    CursorUpdateAction(GraphFrame frame) {
       owner = frame;
        shouldDraw = false;
    }//end(CursorUpdateAction())

    /**
     * The assignment in the condition flips shouldDraw before testing it, so the first call sets 1
     * and later calls alternate.
     */
    public void actionPerformed(ActionEvent e) {
        //toggle the highlight state
        if (shouldDraw = !shouldDraw) {
        	
        	owner.highlightState  = 1;
       		owner.repaint();
        }//end(if(shouldDraw...)
        else{
        	owner.highlightState = 0;
       		owner.repaint();
        }//end(else)
    }//end(actionPerformed)
    
    
}//end(class CursorUpdateAction)
