/*
 * Shows a dialog in which the user splits an expected quantity of an article across lots by typing
 * an entry amount for each row, and returns the edited lot list only if the entries pass
 * validation. showDialog builds the dialog and hands it the lot list, expected quantity, article
 * and edit flag through property setters. Their change events drive the bean bindings of the table
 * and the summary labels; showDialog then computes the totals and blocks on setVisible. Each table
 * model change calls tableChanged, which recomputes the entered total and its difference from the
 * expected quantity. Aceptar runs validar, which sets valido and closes the dialog only on
 * success, while the inner renderer marks out-of-range rows with the same rules.
 */
package jalralio.selote;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.border.LineBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellEditor;

import jalralio.selote.util.LoteAuxEnt;
import jalralio.smodulos.jpa.Articulo;
import jalralio.sutil.Dialogo;
import jalralio.sutil.converter.BigDecimalDoubleConverter;

@SuppressWarnings("serial")
public final class DLoteManualEnt extends javax.swing.JDialog implements TableModelListener {

    /**
     * Rows of the table. The JTableBinding reads this through the listaLotes property, so replace
     * it with setListaLotes rather than plain assignment; only the setter fires the change event
     * the binding follows.
     */
    private List<LoteAuxEnt> listaLotes = new ArrayList<>();
    public static final String PROP_LISTALOTES = "listaLotes";
    /**
     * Expected total. When it is null there is no target: diferencia is also null and validar
     * skips the total check.
     */
    private BigDecimal cantidad;
    public static final String PROP_CANTIDAD = "cantidad";
    /**
     * Starts false and only validar sets it true, so closing the dialog without a successful
     * Aceptar makes showDialog return null.
     */
    private boolean valido = false;
    public static final String PROP_VALIDO = "valido";
    /**
     * Built by a field initializer, which runs before the constructor body, so it already exists
     * when initComponents installs it on the columns.
     */
    private LoteCellRenderer lcr = new LoteCellRenderer();
    /**
     * The colour and icon pairs are picked by the diferencia bindings of lDif and lSal. They are
     * fields with getters because those EL expressions read them as bean properties of the dialog.
     */
    private Color cVer = new Color(0x006600);
    private Color cRoj = Color.RED;
    private ImageIcon imgVer = new ImageIcon(getClass().getResource("/jalralio/selote/resources/okay16.png"));
    private ImageIcon imgRoj = new ImageIcon(getClass().getResource("/jalralio/selote/resources/crossdelete16.png"));
    /**
     * Shared converter for the BigDecimal labels lCant, lDif and lTot.
     */
    private BigDecimalDoubleConverter bddc = new BigDecimalDoubleConverter();
    /**
     * Sum of the non-null row quantities, kept current by calcularTotales.
     */
    private BigDecimal entTot;
    public static final String PROP_ENTTOT = "entTot";
    /**
     * cantidad minus entTot. When cantidad is set, zero is the only value validar accepts.
     */
    private BigDecimal diferencia;
    public static final String PROP_DIFERENCIA = "diferencia";
    private Articulo articulo;
    public static final String PROP_ARTICULO = "articulo";
    /**
     * Read live by the table's isCellEditable and by the renderer. Only while it is true can the
     * entry column be edited and focus be steered to it.
     */
    private boolean editable = false;

    public DLoteManualEnt(Frame parent, boolean modal) {
        super(parent, modal);
        Dialogo.addEscapeListener(this);
        // initComponents creates and binds tLotes, so the table setup below must follow it.
        initComponents();
        tLotes.getTableHeader().setFont(tLotes.getFont());
        // Every change to the table model, including a committed edit of an entry cell, recomputes
        // the totals through tableChanged.
        tLotes.getModel().addTableModelListener(this);
        // Makes the table stop an open cell edit when it loses focus, so a value typed just before
        // clicking Aceptar is in the list before validar reads it.
        tLotes.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
    }

    /**
     * Blocks while the dialog is modal. It returns the same list passed as lLot, with its cantidad
     * values as edited, or null if the dialog closed without passing validation; editar decides
     * whether the entry column can be edited.
     */
    public static List<LoteAuxEnt> showDialog(Frame parent, boolean modal, Articulo articulo, List<LoteAuxEnt> lLot, BigDecimal cant, boolean editar) {
        DLoteManualEnt dLot = new DLoteManualEnt(parent, modal);
        // The list is set first so the table binding fills the rows that the focus step below
        // counts.
        dLot.setListaLotes(lLot);
        dLot.setCantidad(cant);
        dLot.setArticulo(articulo);
        dLot.setEditable(editar);
        // When there are rows, the first row's entry cell is selected so typing starts there.
        if (dLot.tLotes.getRowCount() > 0) {
            dLot.tLotes.requestFocus();
            dLot.tLotes.changeSelection(0, dLot.tLotes.getColumnCount() - 1, false, false);
        }
        // Totals are computed once here so the labels show entTot and diferencia before any edit;
        // until then both fields are null and their labels show "-".
        dLot.calcularTotales();
        dLot.setLocationRelativeTo(parent);
        // For a modal dialog this blocks until aceptar disposes the window or the user closes it.
        dLot.setVisible(true);
        // valido is still false if the window was closed, for example by its close button, without
        // a successful Aceptar.
        if (!dLot.isValido()) {
            return null;
        } else {
            return dLot.getListaLotes();
        }
    }

    private void validar() {
        // Clears valido first, so a failed check leaves it false even after an earlier success.
        setValido(false);
        // With no expected quantity diferencia is null and there is no total to check.
        if (diferencia != null && diferencia.compareTo(BigDecimal.ZERO) != 0) {
            JOptionPane.showMessageDialog(this, "La cantidad y la entrada total deben ser la misma",
                    "Mensaje", JOptionPane.ERROR_MESSAGE);
            tLotes.requestFocus();
            return;
        }
        // Rows are checked in list order, and the first failing row is selected on its entry cell.
        // Rows with a null quantity are skipped, as calcularTotales also counts them as zero.
        for (int i = 0; i < listaLotes.size(); i++) {
            LoteAuxEnt la = listaLotes.get(i);
            if (la.getCantidad() != null) {
                // compareTo returns 1 only when the entry exceeds cantMaxima, so an entry equal to
                // the maximum passes.
                if (la.getCantidad().compareTo(la.getCantMaxima()) == 1) {
                    JOptionPane.showMessageDialog(this, "La cantidad de entrada no debe sobrepasar la cantidad máxima",
                            "Mensaje", JOptionPane.ERROR_MESSAGE);
                    tLotes.requestFocus();
                    tLotes.changeSelection(i, tLotes.getColumnCount() - 1, false, false);
                    return;
                }
                // compareTo returns -1 for values below zero; zero itself is accepted.
                if (la.getCantidad().compareTo(BigDecimal.ZERO) == -1) {
                    JOptionPane.showMessageDialog(this, "La cantidad de entrada no debe ser negativa",
                            "Mensaje", JOptionPane.ERROR_MESSAGE);
                    tLotes.requestFocus();
                    tLotes.changeSelection(i, tLotes.getColumnCount() - 1, false, false);
                    return;
                }
                // When getGranel is false, only whole numbers pass. stripTrailingZeros turns 5.00
                // into 5 (scale 0, accepted) and 2.50 into 2.5 (scale 1, rejected), while 100
                // becomes 1E+2 with scale -2 and passes.
                if (!articulo.getGranel() && la.getCantidad().stripTrailingZeros().scale() > 0) {
                    JOptionPane.showMessageDialog(this, "La cantidad no debe llevar decimales, ya que no se permite su entrada a granel",
                            "Mensaje", JOptionPane.ERROR_MESSAGE);
                    tLotes.requestFocus();
                    tLotes.changeSelection(i, tLotes.getColumnCount() - 1, false, false);
                    return;
                }
            }
        }
        // Reached only when every check above passed.
        setValido(true);
    }

    /**
     * The dialog is disposed, as closing it does; showDialog can still read valido and the list
     * after setVisible returns.
     */
    private void aceptar() {
        // Only a successful validar disposes the window. On failure a message has already been
        // shown and the dialog stays open for correction.
        validar();
        if (isValido()) {
            dispose();
        }
    }

    /**
     * Recomputes entTot and diferencia from the list, and each setter fires a change that
     * refreshes lTot, lDif and lSal. Example: cantidad 10 with row entries 4, null and 6 gives
     * entTot 10 and diferencia 0.
     */
    private void calcularTotales() {
        // This local total shadows the field. The field changes only through setEntTot, so its
        // change event fires.
        BigDecimal entTot = BigDecimal.ZERO;
        for (LoteAuxEnt la : listaLotes) {
            if (la.getCantidad() != null) {
                entTot = entTot.add(la.getCantidad());
            }
        }
        setEntTot(entTot);
        // Without an expected quantity the difference is set to null, which its label shows as
        // "-".
        if (cantidad != null) {
            setDiferencia(cantidad.subtract(entTot));
        } else {
            setDiferencia(null);
        }
    }

    public boolean isEditable() {
        return editable;
    }

    /**
     * Takes effect on the next isCellEditable call and repaint. Nothing is fired, because no
     * binding reads this flag.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public Articulo getArticulo() {
        return articulo;
    }

    /**
     * Fires a change so lCla and lDes, bound to articulo.clave and articulo.descripcion, refresh.
     * validar also reads getGranel from this object.
     */
    public void setArticulo(Articulo articulo) {
        Articulo oldArticulo = this.articulo;
        this.articulo = articulo;
        firePropertyChange(PROP_ARTICULO, oldArticulo, articulo);
    }

    public ImageIcon getImgVer() {
        return imgVer;
    }

    public ImageIcon getImgRoj() {
        return imgRoj;
    }

    public Color getcVer() {
        return cVer;
    }

    public Color getcRoj() {
        return cRoj;
    }

    public boolean isValido() {
        return valido;
    }

    /**
     * Component.firePropertyChange sends nothing when the old and new booleans are equal.
     * showDialog reads the field directly, not through the event.
     */
    public void setValido(boolean valido) {
        boolean oldValido = this.valido;
        this.valido = valido;
        firePropertyChange(PROP_VALIDO, oldValido, valido);
    }

    public BigDecimal getDiferencia() {
        return diferencia;
    }

    /**
     * Null is allowed and shows as "-" in lDif.
     */
    public void setDiferencia(BigDecimal diferencia) {
        BigDecimal oldDiferencia = this.diferencia;
        this.diferencia = diferencia;
        firePropertyChange(PROP_DIFERENCIA, oldDiferencia, diferencia);
    }

    public BigDecimal getEntTot() {
        return entTot;
    }

    public void setEntTot(BigDecimal entTot) {
        BigDecimal oldEntTot = this.entTot;
        this.entTot = entTot;
        firePropertyChange(PROP_ENTTOT, oldEntTot, entTot);
    }

    public BigDecimal getCantidad() {
        return cantidad;
    }

    public void setCantidad(BigDecimal cantidad) {
        BigDecimal oldCantidad = this.cantidad;
        this.cantidad = cantidad;
        firePropertyChange(PROP_CANTIDAD, oldCantidad, cantidad);
    }

    public List<LoteAuxEnt> getListaLotes() {
        return listaLotes;
    }

    /**
     * Replacing the list fires listaLotes, which the JTableBinding follows to reload the rows.
     */
    public void setListaLotes(List<LoteAuxEnt> listaLotes) {
        List<LoteAuxEnt> oldListaLotes = this.listaLotes;
        this.listaLotes = listaLotes;
        firePropertyChange(PROP_LISTALOTES, oldListaLotes, listaLotes);
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        calcularTotales();
    }

    /**
     * Renders every column of tLotes. It alternates row backgrounds, shows red text for rows whose
     * entry is negative or above cantMaxima, and formats numbers and dates. It is an inner class
     * because it reads listaLotes and editable from the dialog.
     */
    class LoteCellRenderer extends javax.swing.table.DefaultTableCellRenderer {

        /**
         * Formats the Caducidad and Fabricación cells as day, month and four-digit year.
         */
        private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        /**
         * Two-pixel border in the table's selection colour, drawn around the focused entry cell.
         */
        private LineBorder lb = new LineBorder(new java.awt.Color(159, 190, 232), 2, false);

        @Override
        public Component getTableCellRendererComponent(JTable tabla, Object valor, boolean selec, boolean enfoc, int fil, int col) {
            // super sets the default text, colours and border first; each setting below then
            // overrides part of that.
            super.getTableCellRendererComponent(tabla, valor, selec, enfoc, fil, col);
            // Even rows are white, and odd rows take the look-and-feel colour for alternate rows.
            if ((fil % 2) == 0) {
                setBackground(Color.WHITE);
            } else {
                setBackground(javax.swing.UIManager.getColor("Table.alternateRowColor"));
            }
            // Selection wins over the alternating background.
            if (selec) {
                setBackground(tabla.getSelectionBackground());
            }
            // Looks up the row's element by view index. This matches the list index because no row
            // sorter is set on tLotes.
            LoteAuxEnt la = listaLotes.get(fil);
            // Uses the same range rules as validar, so an out-of-range entry shows in red on every
            // cell of its row before Aceptar is pressed.
            if (la.getCantidad() != null && (la.getCantidad().compareTo(BigDecimal.ZERO) == -1 || la.getCantidad().compareTo(la.getCantMaxima()) == 1)) {
                setForeground(Color.RED);
            } else {
                // Otherwise the last column (Ent. Manual) is blue, the one before it (Cant.
                // Máxima) black, and the rest dark grey.
                if (col == tabla.getColumnCount() - 1) {
                    setForeground(Color.BLUE);
                } else if (col == tabla.getColumnCount() - 2) {
                    setForeground(Color.BLACK);
                } else {
                    setForeground(Color.DARK_GRAY);
                }
            }
            // While editing is allowed and a non-entry cell gets focus, the selection jumps to the
            // same row's entry cell, so arrow keys always land on the editable column. The focused
            // entry cell itself gets a white background and the lb border.
            if (enfoc && editable) {
                if (col != tabla.getColumnCount() - 1) {
                    setBorder(noFocusBorder);
                    tabla.changeSelection(fil, tabla.getColumnCount() - 1, false, false);
                } else {
                    setBackground(Color.WHITE);
                    setBorder(lb);
                }
            } else {
                setBorder(noFocusBorder);
            }
            // All columns are right-aligned, text ones included.
            setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
            // BigDecimal values are shown through doubleValue, so 2.50 shows as 2.5 and 10 as
            // 10.0. Long and String values keep the text set by super.
            if (valor instanceof BigDecimal) {
                setText(((BigDecimal) valor).doubleValue() + "");
            } else if (valor instanceof java.util.Date) {
                setText(sdf.format((java.util.Date) valor));
            }
            return this;
        }
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        bgGrupo = new javax.swing.ButtonGroup();
        pCont = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        bAceptar = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        // Anonymous subclass of JTable overriding editor setup and editability.
        tLotes = new javax.swing.JTable() {
            @Override
            public Component prepareEditor(TableCellEditor editor, int row, int column) {
                Component c = super.prepareEditor(editor, row, column);
                if (c instanceof javax.swing.text.JTextComponent) {
                    ((javax.swing.text.JTextComponent) c).selectAll();
                }
                return c;
            }

            @Override
            public boolean isCellEditable(int row, int column) {
                // A cell is editable only if its column binding allows it, which here is just the
                // Ent. Manual column, and the dialog's editable flag is true.
                if (super.isCellEditable(row, column) && editable) {
                    return true;
                } else {
                    return false;
                }
            }
        };
        jSeparator1 = new javax.swing.JSeparator();
        jSeparator2 = new javax.swing.JSeparator();
        jLabel12 = new javax.swing.JLabel();
        lCant = new javax.swing.JLabel();
        jLabel13 = new javax.swing.JLabel();
        lDif = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        lTot = new javax.swing.JLabel();
        lSal = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        lCla = new javax.swing.JLabel();
        lDes = new javax.swing.JLabel();
        jSeparator3 = new javax.swing.JSeparator();

        // Closing disposes the dialog, which also ends the modal setVisible call in showDialog.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Lotes");
        setResizable(false);

        pCont.setBackground(new java.awt.Color(255, 255, 255));
        pCont.setName("pCont"); // NOI18N

        jLabel1.setFont(new java.awt.Font("Lucida Sans", 1, 15)); // NOI18N
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel1.setText("Entrada Manual de Lotes");
        jLabel1.setBorder(javax.swing.BorderFactory.createMatteBorder(1, 0, 1, 0, new java.awt.Color(205, 205, 205)));
        jLabel1.setName("jLabel1"); // NOI18N

        bAceptar.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        bAceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/jalralio/selote/resources/select16.png"))); // NOI18N
        bAceptar.setMnemonic('A');
        bAceptar.setText("Aceptar");
        bAceptar.setName("bAceptar"); // NOI18N
        bAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bAceptarActionPerformed(evt);
            }
        });

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        tLotes.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        tLotes.setName("tLotes"); // NOI18N
        tLotes.setRowHeight(24);
        tLotes.setSelectionBackground(new java.awt.Color(159, 190, 232));
        tLotes.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        tLotes.getTableHeader().setReorderingAllowed(false);

        // READ_WRITE table binding over the listaLotes property. Each list element is one row, and
        // edits in the Ent. Manual column are written back to that element's cantidad.
        org.jdesktop.beansbinding.ELProperty eLProperty = org.jdesktop.beansbinding.ELProperty.create("${listaLotes}");
        org.jdesktop.swingbinding.JTableBinding jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, eLProperty, tLotes);
        // Columns 0 to 4 read the nested lote object and are read-only. Only the last column,
        // cantidad, stays editable, which the renderer and validar rely on when they address
        // getColumnCount() - 1.
        org.jdesktop.swingbinding.JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${lote.lotId}"));
        columnBinding.setColumnName("Lote ID");
        columnBinding.setColumnClass(Long.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${lote.numLote}"));
        columnBinding.setColumnName("No. de Lote");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${lote.fechaCad}"));
        columnBinding.setColumnName("Caducidad");
        columnBinding.setColumnClass(java.util.Date.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${lote.fechaFab}"));
        columnBinding.setColumnName("Fabricación");
        columnBinding.setColumnClass(java.util.Date.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${lote.exisActual}"));
        columnBinding.setColumnName("Exis. Actual");
        columnBinding.setColumnClass(java.math.BigDecimal.class);
        columnBinding.setEditable(false);
        // Upper limit for the row's entry, checked by validar and the renderer.
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${cantMaxima}"));
        columnBinding.setColumnName("Cant. Máxima");
        columnBinding.setColumnClass(java.math.BigDecimal.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${cantidad}"));
        columnBinding.setColumnName("Ent. Manual");
        columnBinding.setColumnClass(java.math.BigDecimal.class);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane1.setViewportView(tLotes);
        // Installs the same renderer on all seven columns. The guard skips this if the binding
        // produced no columns.
        if (tLotes.getColumnModel().getColumnCount() > 0) {
            tLotes.getColumnModel().getColumn(0).setCellRenderer(lcr);
            tLotes.getColumnModel().getColumn(1).setCellRenderer(lcr);
            tLotes.getColumnModel().getColumn(2).setCellRenderer(lcr);
            tLotes.getColumnModel().getColumn(3).setCellRenderer(lcr);
            tLotes.getColumnModel().getColumn(4).setCellRenderer(lcr);
            tLotes.getColumnModel().getColumn(5).setCellRenderer(lcr);
            tLotes.getColumnModel().getColumn(6).setCellRenderer(lcr);
        }

        jSeparator1.setName("jSeparator1"); // NOI18N

        jSeparator2.setName("jSeparator2"); // NOI18N

        jLabel12.setFont(new java.awt.Font("Dialog", 1, 12)); // NOI18N
        jLabel12.setForeground(new java.awt.Color(0, 0, 102));
        jLabel12.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel12.setText("Cantidad");
        jLabel12.setName("jLabel12"); // NOI18N

        lCant.setFont(new java.awt.Font("Dialog", 1, 12)); // NOI18N
        lCant.setForeground(new java.awt.Color(0, 0, 102));
        lCant.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lCant.setName("lCant"); // NOI18N

        // The label bindings show "-" for a null or unreadable value, and the BigDecimal ones
        // format through bddc.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${cantidad}"), lCant, org.jdesktop.beansbinding.BeanProperty.create("text"));
        binding.setSourceNullValue("-");
        binding.setSourceUnreadableValue("-");
        binding.setConverter(bddc);
        bindingGroup.addBinding(binding);

        jLabel13.setFont(new java.awt.Font("Dialog", 1, 12)); // NOI18N
        jLabel13.setForeground(new java.awt.Color(0, 102, 0));
        jLabel13.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel13.setText("Diferencia");
        jLabel13.setName("jLabel13"); // NOI18N

        lDif.setFont(new java.awt.Font("Dialog", 1, 12)); // NOI18N
        lDif.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lDif.setName("lDif"); // NOI18N

        // The difference label's colour follows diferencia == 0: cVer when the entered total
        // matches cantidad, cRoj otherwise.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${diferencia == 0 ? cVer : cRoj}"), lDif, org.jdesktop.beansbinding.BeanProperty.create("foreground"));
        bindingGroup.addBinding(binding);
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${diferencia}"), lDif, org.jdesktop.beansbinding.BeanProperty.create("text"));
        binding.setSourceNullValue("-");
        binding.setSourceUnreadableValue("-");
        binding.setConverter(bddc);
        bindingGroup.addBinding(binding);

        jLabel10.setFont(new java.awt.Font("Dialog", 1, 12)); // NOI18N
        jLabel10.setForeground(new java.awt.Color(0, 0, 102));
        jLabel10.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel10.setText("Entrada Total");
        jLabel10.setName("jLabel10"); // NOI18N

        lTot.setFont(new java.awt.Font("Dialog", 1, 12)); // NOI18N
        lTot.setForeground(new java.awt.Color(0, 0, 102));
        lTot.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lTot.setName("lTot"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${entTot}"), lTot, org.jdesktop.beansbinding.BeanProperty.create("text"));
        binding.setSourceNullValue("-");
        binding.setSourceUnreadableValue("-");
        binding.setConverter(bddc);
        bindingGroup.addBinding(binding);

        lSal.setName("lSal"); // NOI18N

        // lSal has no text. It shows only imgVer or imgRoj, chosen by the same diferencia test.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${diferencia == 0 ? imgVer : imgRoj}"), lSal, org.jdesktop.beansbinding.BeanProperty.create("icon"));
        bindingGroup.addBinding(binding);

        jLabel5.setFont(new java.awt.Font("Dialog", 1, 12)); // NOI18N
        jLabel5.setText("Clave:");
        jLabel5.setName("jLabel5"); // NOI18N

        jLabel7.setFont(new java.awt.Font("Dialog", 1, 12)); // NOI18N
        jLabel7.setText("Descripción:");
        jLabel7.setName("jLabel7"); // NOI18N

        lCla.setFont(new java.awt.Font("Dialog", 1, 12)); // NOI18N
        lCla.setName("lCla"); // NOI18N

        // The article key and description read through articulo, so they show "-" until
        // setArticulo supplies one.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${articulo.clave}"), lCla, org.jdesktop.beansbinding.BeanProperty.create("text"));
        binding.setSourceNullValue("-");
        binding.setSourceUnreadableValue("-");
        bindingGroup.addBinding(binding);

        lDes.setFont(new java.awt.Font("Dialog", 1, 12)); // NOI18N
        lDes.setName("lDes"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${articulo.descripcion}"), lDes, org.jdesktop.beansbinding.BeanProperty.create("text"));
        binding.setSourceNullValue("-");
        binding.setSourceUnreadableValue("-");
        bindingGroup.addBinding(binding);

        jSeparator3.setName("jSeparator3"); // NOI18N

        // Horizontal layout: the table and Aceptar share a centred column. The totals row runs
        // Cantidad, Diferencia, the lSal icon, then Entrada Total pushed to the right edge, while
        // the title, article rows and separators span the width.
        javax.swing.GroupLayout pContLayout = new javax.swing.GroupLayout(pCont);
        pCont.setLayout(pContLayout);
        pContLayout.setHorizontalGroup(
            pContLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pContLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pContLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(bAceptar)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 722, Short.MAX_VALUE))
                .addContainerGap())
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, pContLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pContLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(lCant, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel12, javax.swing.GroupLayout.DEFAULT_SIZE, 110, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pContLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(jLabel13, javax.swing.GroupLayout.DEFAULT_SIZE, 110, Short.MAX_VALUE)
                    .addComponent(lDif, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lSal)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(pContLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lTot, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 96, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel10, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 96, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
            .addGroup(pContLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jSeparator1)
                .addContainerGap())
            .addGroup(pContLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jSeparator2)
                .addContainerGap())
            .addGroup(pContLayout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addComponent(jLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(6, 6, 6))
            .addGroup(pContLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pContLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel5, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel7, javax.swing.GroupLayout.Alignment.TRAILING))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pContLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lCla, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(lDes, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
            .addGroup(pContLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jSeparator3)
                .addContainerGap())
        );
        // Vertical order: title, article key, description, separator, table, separator, total
        // captions, total values with the icon, separator, then Aceptar.
        pContLayout.setVerticalGroup(
            pContLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, pContLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pContLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel5)
                    .addComponent(lCla))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pContLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel7)
                    .addComponent(lDes))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator3, javax.swing.GroupLayout.PREFERRED_SIZE, 4, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 279, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator2, javax.swing.GroupLayout.PREFERRED_SIZE, 4, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pContLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel10)
                    .addComponent(jLabel12)
                    .addComponent(jLabel13))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pContLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lTot)
                    .addComponent(lCant)
                    .addComponent(lDif)
                    .addComponent(lSal))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator1, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(bAceptar)
                .addContainerGap())
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(pCont, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(pCont, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Binds the label bindings collected in bindingGroup. They show "-" until the setters
        // called from showDialog fire their changes.
        bindingGroup.bind();

        // Sizes the fixed-size dialog to its preferred layout, with the table area preferring 722
        // by 279 pixels.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Aceptar button handler; all of its logic is in aceptar.
     */
    private void bAceptarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_bAceptarActionPerformed
        aceptar();
    }//GEN-LAST:event_bAceptarActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton bAceptar;
    private javax.swing.ButtonGroup bgGrupo;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator2;
    private javax.swing.JSeparator jSeparator3;
    private javax.swing.JLabel lCant;
    private javax.swing.JLabel lCla;
    private javax.swing.JLabel lDes;
    private javax.swing.JLabel lDif;
    private javax.swing.JLabel lSal;
    private javax.swing.JLabel lTot;
    private javax.swing.JPanel pCont;
    /**
     * The table holding the lot rows, created as the anonymous subclass in initComponents.
     */
    private javax.swing.JTable tLotes;
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables

}
