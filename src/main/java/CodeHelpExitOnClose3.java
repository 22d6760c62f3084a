import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

    //Exits the program once the frame gets closed

    class CodeHelpExitOnClose3 extends WindowAdapter
    {
        /**
         * Closing this frame ends the whole program, not just this window.
         */
        public void windowClosing(WindowEvent e)
        {
        System.exit(0);
        }
    }
